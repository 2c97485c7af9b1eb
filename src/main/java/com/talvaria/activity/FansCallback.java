/*
 * Hands each loaded page of fans to ActivityFans.onFansLoaded together with the activity's
 * adapter, whatever resultCode is.
 */
package com.talvaria.activity;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * 粉丝一页返回后交给ActivityFans；出错时交null，以停止加载动画
 */
class FansCallback implements UserPageRequest.UserListListener {
	private final ActivityFans activity;

	FansCallback(ActivityFans activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<User_Info> users) {
		// With no adapter there is nothing to fill, so the reply is dropped.
		if (activity.fansAdapter != null) {
			activity.onFansLoaded(users, activity.fansAdapter);
		}
	}
}
