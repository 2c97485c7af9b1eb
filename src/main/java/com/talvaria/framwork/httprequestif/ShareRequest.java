/*
 * Posts the share type, event id and user id, and turns a successful reply into an
 * ActivityShareData for one listener; every reply reaches the listener when one is set.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 活动分享内容：标题、简介、图片、H5链接和分享后返回的链接。
 */
public class ShareRequest extends FormRequest {
	private static ShareRequest requestInstance = null;
	protected ShareListener listener;

	/**
	 * Protected rather than private so ShareInfoRequest can extend it with its own instance.
	 */
	protected ShareRequest(Context context) {
		super(context);
	}

	public static ShareRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ShareRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	/** type 1 为活动 */
	public void load(int type, int eventId, String userId) {
		post(UrlPartPath.baseURL + UrlPartPath.eventSharePath, "type", String.valueOf(type), "e_Id", String.valueOf(eventId),
				"u_Id", userId);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		ActivityShareData shareData = null;
		if (code == NetWorkStatus.SUCCESS && data != null) {
			// picUrl falls back to null when absent, while the other fields fall back to
			// org.json's empty string, so callers can tell a missing picture apart.
			shareData = new ActivityShareData().setTitle(data.optString("title")).setBrief(data.optString("brief"))
					.setPicUrl(data.optString("picUrl", null)).setH5Url(data.optString("h5Url"))
					.setItemId(data.optString("itemId")).setReturnUrl(data.optString("returnUrl"));
		}
		listener.onFinish(code, shareData);
	}

	public interface ShareListener {
		/** code 为0时 shareData 有值 */
		public void onFinish(int code, ActivityShareData shareData);
	}
}
