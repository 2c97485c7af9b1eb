/*
 * Loads one page of the users being followed; UserPageRequest does the posting and parsing, and
 * this class supplies only the attentions path and a shared instance.
 */
package com.talvaria.framwork.user;

import android.content.Context;

import com.talvaria.util.UrlPartPath;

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
		return UrlPartPath.attentionsPath;
	}

	public void load(int page) {
		requestPage(page);
	}
}
