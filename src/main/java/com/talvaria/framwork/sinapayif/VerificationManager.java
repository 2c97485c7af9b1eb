/*
 * Submits the second step of bank card binding, a ticket plus the SMS code, to the payment gateway
 * through the inherited send method, and passes the gateway's response code and message to the
 * registered listener. One shared instance keeps the context given on the first getInstance call.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import org.json.JSONObject;

/**
 * 绑定银行卡第二步（binding_bank_card_advance）：提交 ticket 和短信验证码。
 */
public class VerificationManager extends SinaGatewayRequest {
	private static VerificationManager instance = null;
	protected VerifyListener listener;

	private VerificationManager(Context context) {
		super(context);
	}

	public static VerificationManager getInstance(Context context) {
		if (instance == null) {
			instance = new VerificationManager(context);
		}
		return instance;
	}

	public void setListener(VerifyListener listener) {
		this.listener = listener;
	}

	public void request(String ticket, String validCode) {
		send("binding_bank_card_advance", "ticket", ticket, "valid_code", validCode);
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener != null) {
			// A null answer stands for an unreachable gateway, so a fixed network-failure text
			// replaces the gateway's response_message.
			listener.onFinish(code, answer == null ? "网络连接失败" : answer.optString("response_message"));
		}
	}

	public interface VerifyListener {
		/** code 为网关的 response_code，APPLY_SUCCESS 为绑卡成功；null 为网络不通 */
		public void onFinish(String code, String message);
	}
}
