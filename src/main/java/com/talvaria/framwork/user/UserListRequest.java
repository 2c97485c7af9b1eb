package com.talvaria.framwork.user;

import android.content.Context;

/**
 * 关注的人，按页请求
 */
public class UserListRequest extends UserPageRequest {
	private static UserListRequest requestInstance = null;

	private UserListRequest(Context context) {
		super(context);
	}

	public static UserListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new UserListRequest(context);
		}
		return requestInstance;
	}

	@Override
	protected String getPath() {
		return "social/attentions_1";
	}

	public void load(int page) {
		requestPage(page);
	}
}
