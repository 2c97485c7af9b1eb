/*
 * Asks the gateway for the user's real-name verification state and maps the gateway code onto
 * NetWorkStatus codes for one listener.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import com.talvaria.protobuf.ProtoDataHolder;
import com.talvaria.util.NetWorkStatus;

import org.json.JSONObject;

/**
 * 查询新浪支付实名认证状态（query_verify）。
 */
public class SinaPayAuthRequest extends SinaGatewayRequest {
	private static SinaPayAuthRequest instance = null;
	protected AuthListener listener;

	private SinaPayAuthRequest(Context context) {
		super(context);
	}

	public static SinaPayAuthRequest getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayAuthRequest(context);
		}
		return instance;
	}

	public void setRequestListener(AuthListener listener) {
		this.listener = listener;
	}

	public void request() {
		// Sends only the verification type in addition to the common signed fields.
		send("query_verify", "verify_type", "REAL_NAME");
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener == null) {
			return;
		}
		// Only APPLY_SUCCESS counts as verified. The holder is a fresh empty object that carries
		// nothing from the answer.
		if (isSuccess(code)) {
			listener.onFinish(NetWorkStatus.SUCCESS, new ProtoDataHolder());
		} else {
			// A null code means there was no readable answer and maps to ERROR. Any other gateway
			// code maps to REANAME_ERROR with a null holder.
			listener.onFinish(code == null ? NetWorkStatus.ERROR : NetWorkStatus.REANAME_ERROR, null);
		}
	}

	public interface AuthListener {
		/** code 0: 已认证，holder 不为 null */
		public void onFinish(int code, ProtoDataHolder holder);
	}
}
