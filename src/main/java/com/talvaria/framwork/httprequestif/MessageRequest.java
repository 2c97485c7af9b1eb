/*
 * Asks for the number of unread system notices through SocialRequest and reports it to the
 * listener with code 0. An error reports its code with a count of 0, so a caller can tell zero
 * unread from failure only by checking the code.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 未读的系统通知数
 */
public class MessageRequest extends SocialRequest {
	private static MessageRequest requestInstance = null;

	private UnreadCountListener requestListener;

	private MessageRequest(Context context) {
		super(context);
	}

	public static MessageRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new MessageRequest(context);
		}
		return requestInstance;
	}

	public void setListener(UnreadCountListener listener) {
		requestListener = listener;
	}

	public void request() {
		post(UrlPartPath.unreadCountPath, params(), new DataHandler() {
			@Override
			public void onData(String strResult) throws Exception {
				// getJSONObject and getInt throw if data or unread_num is missing or not a number.
				// onData is declared to throw, so the exception leaves this method before the
				// listener is called.
				int count = new JSONObject(strResult).getJSONObject("data").getInt("unread_num");
				if (requestListener != null) {
					requestListener.onFinish(0, count);
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		if (requestListener != null) {
			requestListener.onFinish(code, 0);
		}
	}

	public interface UnreadCountListener {
		public void onFinish(int resultCode, int unreadNum);
	}
}
