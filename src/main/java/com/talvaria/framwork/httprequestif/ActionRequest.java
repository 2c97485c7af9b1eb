/*
 * A single shared request that posts the ids to actionPath and hands the listener the reply's
 * textword and lottery_count.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 活动信息（如购买成功后的抽奖机会），ids 以逗号分隔，例如 "buy_succ,Lottery"。
 */
public class ActionRequest extends FormRequest {
	private static ActionRequest requestInstance = null;
	/**
	 * Holds one listener at a time; setting a new one replaces the old.
	 */
	protected ActionListener listener;

	private ActionRequest(Context context) {
		super(context);
	}

	public static ActionRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ActionRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public void load(String ids) {
		post(UrlPartPath.baseURL + UrlPartPath.actionPath, "ids", ids);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener != null) {
			// With no data the listener still runs, getting an empty text and a count of 0;
			// optString and optInt fall back the same way when a key is missing.
			listener.onFinish(code, data == null ? "" : data.optString("textword"),
					data == null ? 0 : data.optInt("lottery_count"));
		}
	}

	public interface ActionListener {
		/** text: 活动说明; count: 抽奖机会次数 */
		public void onFinish(int code, String text, int count);
	}
}
