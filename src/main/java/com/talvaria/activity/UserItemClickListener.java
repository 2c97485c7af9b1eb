/*
 * Opens the profile screen for a tapped user row. profileIntent builds that intent from a
 * User_Info.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvaria.protobuf.User_InfoProto.User_Info;

/**
 * 用户列表中点一行：打开他的会员资料（也用于粉丝列表）
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;

	UserItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头（下拉刷新）和列表尾不是用户
		Object item = parent.getItemAtPosition(position);
		// instanceof is also false for null, so positions without a user are skipped too.
		if (item instanceof User_Info) {
			activity.startActivity(profileIntent(activity, (User_Info) item));
		}
	}

	/** 会员资料页的intent；聊天账号即用户id */
	static Intent profileIntent(Activity activity, User_Info user) {
		Intent intent = new Intent(activity, AttentionActivity.class);
		// The numeric id goes into both the user-id and chat-id extras as a string.
		String userId = String.valueOf(user.getUserId());
		intent.putExtra("EXTRA_USER_ID", userId);
		intent.putExtra("EXTRA_HUANXIN_ID", userId);
		// Nickname, or the user name when the nickname is null or empty; the head URL is passed as
		// it is.
		intent.putExtra("EXTRA_USER_NAME", TextUtils.isEmpty(user.getUserNickName()) ? user.getUserName()
				: user.getUserNickName());
		intent.putExtra("EXTRA_HEAD_URL", user.getUserHeadIconUrl());
		return intent;
	}
}
