/*
 * Sends a hosting withdrawal request to the payment gateway through the inherited send method and
 * reports the gateway's response code and message to one listener. One shared instance is built
 * from the context passed to the first getInstance call; later contexts are ignored.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import org.json.JSONObject;

/**
 * 新浪支付提现（create_hosting_withdraw）
 */
public class SinaPayWithdrawer extends SinaGatewayRequest {
	private static SinaPayWithdrawer instance = null;
	protected SinaPayWithdrawerListener listener;

	private SinaPayWithdrawer(Context context) {
		super(context);
	}

	public static SinaPayWithdrawer getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayWithdrawer(context);
		}
		return instance;
	}

	public void setListener(SinaPayWithdrawerListener listener) {
		this.listener = listener;
	}

	/**
	 * @param amount 提现金额（元）
	 */
	public void withdraw(double amount) {
		// The amount goes out as String.valueOf of the double, so withdraw(100) sends "100.0".
		send("create_hosting_withdraw", "amount", String.valueOf(amount), "account_type", SinaUrlPartPath.Account_type);
	}

	/** 与 withdraw 相同 */
	public void request(double amount) {
		withdraw(amount);
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener != null) {
			listener.onFinish(code, answer == null ? "网络连接失败" : answer.optString("response_message"));
		}
	}
}
