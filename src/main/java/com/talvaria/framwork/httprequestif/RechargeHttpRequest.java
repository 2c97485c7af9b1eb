/*
 * Posts a page id to ask whether the latest recharge has arrived, and reports the code, the status
 * flag and its title to one listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 充值结果：最近一次充值是否已到账（status 1 到账，0 处理中）及其说明
 */
public class RechargeHttpRequest extends FormRequest {
	private static RechargeHttpRequest requestInstance = null;
	protected RechargeListener listener;

	private RechargeHttpRequest(Context context) {
		super(context);
	}

	public static RechargeHttpRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new RechargeHttpRequest(context);
		}
		return requestInstance;
	}

	public void setRequestListener(RechargeListener listener) {
		this.listener = listener;
	}

	/**
	 * @param id 页面ID，如 recharge_succ
	 */
	public void sendRequest(String id) {
		post(UrlPartPath.baseURL + UrlPartPath.getRechargeStatusPath, "id", id);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener != null) {
			// Every reply reaches a set listener; with no data the status is 0 and the title
			// empty, which reads the same as still processing, so callers should check the code
			// first.
			listener.onFinish(code, data == null ? 0 : data.optInt("status"), data == null ? "" : data.optString("title"));
		}
	}

	public interface RechargeListener {
		/** code 0 为成功；status 1 为已到账，0 为处理中 */
		public void onFinish(int code, int status, String title);
	}
}
