package com.talvaria.framwork.sinapayif;

import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;

/**
 * 新浪账户查询的结果
 */
public interface SinaPayManagerListener {
	/**
	 * @param code 网关的 response_code，APPLY_SUCCESS 为成功；null 为网络不通
	 * @param info 余额、累计充值/提现及其记录，仅在成功时不为 null
	 */
	void onFinish(String code, Sina_MyAccountDetailInfo info);
}
