/*
 * Receives one page of followed users from UserPageRequest and passes it to
 * AttendedPeopleActivity.showUsers, together with that activity's adapter.
 */
package com.talvaria.activity;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * 关注的人一页返回后交给AttendedPeopleActivity；出错时交null
 */
class UserListCallback implements UserPageRequest.UserListListener {
	private final AttendedPeopleActivity activity;

	UserListCallback(AttendedPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<User_Info> users) {
		// A null adapter skips the update, while a null user list (the error case) is passed on to
		// showUsers unchanged.
		if (activity.adapter != null) {
			activity.showUsers(users, activity.adapter);
		}
	}
}
