/*
 * A single shared request object for the contacts list. It supplies contactsPath to
 * UserPageRequest and exposes requestPage and setListener under its own names.
 */
package com.talvaria.framwork.api;

import android.content.Context;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.util.UrlPartPath;

/**
 * 联系人（我关注的人和我的粉丝），按页请求
 */
public class ContactListRequest extends UserPageRequest {
	private static ContactListRequest requestInstance = null;

	private ContactListRequest(Context context) {
		super(context);
	}

	public static ContactListRequest getInstance(Context context) {
		// Only the first caller's context reaches the constructor; contexts passed later are
		// ignored.
		if (requestInstance == null) {
			requestInstance = new ContactListRequest(context);
		}
		return requestInstance;
	}

	@Override
	protected String getPath() {
		return UrlPartPath.contactsPath;
	}

	public void loadContacts(int page) {
		requestPage(page);
	}

	public void setRequestListener(UserListListener listener) {
		setListener(listener);
	}
}
