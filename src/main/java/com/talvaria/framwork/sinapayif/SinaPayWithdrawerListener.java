package com.talvaria.framwork.sinapayif;

/**
 * 新浪支付提现的结果
 */
public interface SinaPayWithdrawerListener {
	/**
	 * @param code 网关的 response_code，APPLY_SUCCESS 为提现成功；null 为网络不通
	 * @param message 网关的说明，用于提示
	 */
	void onFinish(String code, String message);
}
