/*
 * Starts a deposit to the user's gateway account and reports the gateway code and message to one
 * listener.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import org.json.JSONObject;

/**
 * 新浪支付充值（create_hosting_deposit）
 */
public class SinaPayRecharge extends SinaGatewayRequest {
	private static SinaPayRecharge instance = null;
	protected SinaPayRechargeListener listener;

	private SinaPayRecharge(Context context) {
		super(context);
	}

	public static SinaPayRecharge getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayRecharge(context);
		}
		return instance;
	}

	public void setListener(SinaPayRechargeListener listener) {
		this.listener = listener;
	}

	/**
	 * @param amount 充值金额（元）
	 */
	public void recharge(double amount) {
		// String.valueOf(double) writes 100 as 100.0 and uses exponent form from 10^7 upward, such
		// as 1.0E7. The signature covers exactly this text.
		send("create_hosting_deposit", "amount", String.valueOf(amount), "account_type", SinaUrlPartPath.Account_type);
	}

	/** 与 recharge 相同 */
	public void request(double amount) {
		// Forwards to recharge.
		recharge(amount);
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener != null) {
			// A null answer gives the fixed network-failure message, and the code is null as well.
			listener.onFinish(code, answer == null ? "网络连接失败" : answer.optString("response_message"));
		}
	}
}
