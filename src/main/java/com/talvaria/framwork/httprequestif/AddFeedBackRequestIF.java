/*
 * A single shared request that posts the feedback type, text and contact as f_Type, f_Content and
 * f_Contact to addFeedBackPath, and reports only the result code to the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * Sends the user's feedback: its type (1-based, as chosen in the spinner), text and contact.
 */
public class AddFeedBackRequestIF extends FormRequest {
	protected AddFeedBackListener requestListener;
	private static AddFeedBackRequestIF requestInstance = null;

	private AddFeedBackRequestIF(Context context) {
		super(context);
	}

	public static AddFeedBackRequestIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new AddFeedBackRequestIF(context);
		}
		return requestInstance;
	}

	public void addFeedBack(int type, String suggestion, String contact) {
		// The type is sent as a decimal string; the text and contact are sent as given.
		post(UrlPartPath.baseURL + UrlPartPath.addFeedBackPath, "f_Type", String.valueOf(type),
				"f_Content", suggestion, "f_Contact", contact);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		// The reply's data is not read, and with no listener set the result is dropped.
		if (requestListener != null) {
			requestListener.onFinish(code);
		}
	}

	public void setRequestListener(AddFeedBackListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface AddFeedBackListener {
		/**
		 * 提交反馈完毕的回调函数
		 * @param resultCode 错误码，参见{@link NetWorkStatus}
		 */
		public void onFinish(int resultCode);
	}
}
