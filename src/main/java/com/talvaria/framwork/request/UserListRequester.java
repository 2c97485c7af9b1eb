/*
 * A shared requester for the new-users list. It gives UserPageRequest its path through getPath and
 * starts a page through requestPage.
 */
package com.talvaria.framwork.request;

import android.content.Context;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.util.UrlPartPath;

/**
 * 新用户，按页请求
 */
public class UserListRequester extends UserPageRequest {
	private static UserListRequester requestInstance = null;

	private UserListRequester(Context context) {
		super(context);
	}

	public static UserListRequester getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new UserListRequester(context);
		}
		return requestInstance;
	}

	@Override
	protected String getPath() {
		// Each page request made by this class uses this path.
		return UrlPartPath.newUsersPath;
	}

	public void request(int page) {
		// Forwards the page number unchanged.
		requestPage(page);
	}
}
