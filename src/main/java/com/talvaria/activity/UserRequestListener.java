/*
 * Hands each page of users from UserPageRequest to NewUserListActivity.showUsers with its
 * userAdapter; resultCode is ignored, so a null error list reaches showUsers unchanged.
 */
package com.talvaria.activity;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * 新用户的一页返回后交给NewUserListActivity追加；出错时交null
 */
class UserRequestListener implements UserPageRequest.UserListListener {
	private final NewUserListActivity activity;

	UserRequestListener(NewUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<User_Info> users) {
		// 页面已销毁（adapter已置空）时不再更新
		if (activity.userAdapter != null) {
			activity.showUsers(users, activity.userAdapter);
		}
	}
}
