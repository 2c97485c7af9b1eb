/*
 * Forwards listener and request calls to the shared GetUserInfoIF; load and requestUserInfo send
 * the same request.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 获取某个用户的资料：GetUserInfoIF（user/userInfo_1）以AttentionActivity和ChatFragment使用的名字。
 */
public class UserInfoRequest {
	private static UserInfoRequest requestInstance = null;

	private final GetUserInfoIF request;

	private UserInfoRequest(Context context) {
		request = GetUserInfoIF.getInstance(context);
	}

	public static UserInfoRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new UserInfoRequest(context);
		}
		return requestInstance;
	}

	/**
	 * The listener is set on the shared GetUserInfoIF, replacing one set by its other users.
	 */
	public void setListener(GetUserInfoIF.GetUserInfoRequestListener listener) {
		request.setRequestListener(listener);
	}

	/**
	 * @param userId ""表示自己
	 */
	public void requestUserInfo(String userId) {
		request.requestUserInfo(userId);
	}

	public void load(String userId) {
		requestUserInfo(userId);
	}
}
