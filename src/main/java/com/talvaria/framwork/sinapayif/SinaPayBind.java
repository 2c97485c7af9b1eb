/*
 * Opens the user's member account on the gateway and reports success together with the gateway
 * message.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import org.json.JSONObject;

/**
 * 开通新浪支付会员（create_activate_member）；已开通也算成功。
 */
public class SinaPayBind extends SinaGatewayRequest {
	private static SinaPayBind instance = null;
	protected SinaPayBindListener listener;

	private SinaPayBind(Context context) {
		super(context);
	}

	public static SinaPayBind getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayBind(context);
		}
		return instance;
	}

	public void setListener(SinaPayBindListener listener) {
		this.listener = listener;
	}

	public void request() {
		// Sends only the common signed fields, with no extra pairs.
		send("create_activate_member");
	}

	public void start() {
		// Same as request.
		request();
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener != null) {
			// DUPLICATE_IDENTITY_ID also counts as success. A null answer gives the fixed
			// network-failure text instead of a gateway message.
			listener.onFinish(isSuccess(code) || "DUPLICATE_IDENTITY_ID".equals(code),
					answer == null ? "网络连接失败" : answer.optString("response_message"));
		}
	}
}
