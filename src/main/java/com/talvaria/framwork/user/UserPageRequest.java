/*
 * Shared paging logic for user-list requests: requestPage adds a page parameter to the base
 * parameters, posts to the subclass's getPath, parses the reply with SocialParser.parseUsers and
 * reports to one listener. A parsed reply is reported as SUCCESS_HAVE_NEW_DATA with the list and
 * an unparsable one as ERROR with null, while server or network errors arrive through onError,
 * also with a null list.
 */
package com.talvaria.framwork.user;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 按页请求用户列表（粉丝、关注、新用户、联系人）的共同部分：子类各自给出路径。
 */
public abstract class UserPageRequest extends SocialRequest {

	protected UserListListener requestListener;

	protected UserPageRequest(Context context) {
		super(context);
	}

	/** 本请求的路径（UrlPartPath.baseURL之后的部分） */
	protected abstract String getPath();

	/** @param page 从1开始的页码 */
	protected void requestPage(int page) {
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		post(getPath(), params, new DataHandler() {
			@Override
			public void onData(String strResult) {
				List<User_Info> users = SocialParser.parseUsers(strResult);
				if (requestListener != null) {
					// An empty page still reports SUCCESS_HAVE_NEW_DATA, with an empty list rather
					// than null.
					requestListener.onFinish(users == null ? NetWorkStatus.ERROR : NetWorkStatus.SUCCESS_HAVE_NEW_DATA, users);
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		if (requestListener != null) {
			requestListener.onFinish(code, null);
		}
	}

	public void setListener(UserListListener listener) {
		requestListener = listener;
	}

	public interface UserListListener {
		/**
		 * @param users 本页用户，出错时为null
		 */
		public void onFinish(int resultCode, List<User_Info> users);
	}
}
