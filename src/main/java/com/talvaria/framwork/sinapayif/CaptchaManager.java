/*
 * Sends the bank-card binding request through the shared signed gateway form. It passes the
 * gateway code, the ticket and a message to one listener.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import org.json.JSONObject;

/**
 * 绑定银行卡第一步（binding_bank_card）：提交卡号、开户地和预留手机号，网关发短信验证码并返回 ticket。
 */
public class CaptchaManager extends SinaGatewayRequest {
	private static CaptchaManager instance = null;
	protected BankCardListener listener;

	private CaptchaManager(Context context) {
		super(context);
	}

	public static CaptchaManager getInstance(Context context) {
		if (instance == null) {
			instance = new CaptchaManager(context);
		}
		return instance;
	}

	public void setListener(BankCardListener listener) {
		this.listener = listener;
	}

	/**
	 * Same as setListener.
	 */
	public void setRequestListener(BankCardListener listener) {
		setListener(listener);
	}

	public void request(String cardNum, String province, String city, String phone) {
		// The pairs are read as key, value. send turns a null value into an empty string before
		// signing.
		send("binding_bank_card", "bank_account_no", cardNum, "province", province, "city", city,
				"phone_no", phone);
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener != null) {
			// A null answer means the gateway could not be reached or its reply could not be read.
			// The ticket is then null and a fixed network-failure message is shown. Fields that
			// are absent from an answer become empty strings.
			listener.onFinish(code, answer == null ? null : answer.optString("ticket"),
					answer == null ? "网络连接失败" : answer.optString("response_message"));
		}
	}
}
