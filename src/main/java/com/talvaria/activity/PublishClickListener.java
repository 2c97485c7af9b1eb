/*
 * Routes the publish button by the stored token: PhoneActivity when it is empty, otherwise
 * PublishActivity.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

import com.talvaria.framwork.json.JSONParser;

/**
 * 动态列表的“发布”按钮：未登录时去登录，否则打开发布动态页
 */
class PublishClickListener implements View.OnClickListener {
	private final MessageListOfFriendsActivity activity;

	PublishClickListener(MessageListOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getToken's result is dereferenced directly, so it must return a non-null string; an
		// empty one counts as logged out.
		if (JSONParser.getInstance().getToken(activity).equals("")) {
			activity.startActivity(new Intent(activity, PhoneActivity.class));
		} else {
			activity.startActivity(new Intent(activity, PublishActivity.class));
		}
	}
}
