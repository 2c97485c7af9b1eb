/*
 * Loads one page of the user's fans: the paging logic inherited from UserPageRequest posts to the
 * fans path that getPath returns and hands the parsed users to its listener.
 */
package com.talvaria.framwork.socialif;

import android.content.Context;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.util.UrlPartPath;

/**
 * 我的粉丝，按页请求
 */
public class FansRequest extends UserPageRequest {
	private static FansRequest requestInstance = null;

	private FansRequest(Context context) {
		super(context);
	}

	public static FansRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new FansRequest(context);
		}
		return requestInstance;
	}

	@Override
	protected String getPath() {
		return UrlPartPath.fansPath;
	}

	public void requestFans(int page) {
		requestPage(page);
	}
}
