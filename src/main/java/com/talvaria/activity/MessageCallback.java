/*
 * Shows or hides DirectMessagesActivity's unread badge using the count returned by the request.
 */
package com.talvaria.activity;

import android.view.View;

import com.talvaria.framwork.httprequestif.MessageRequest;

/**
 * 未读通知数：大于0时显示，否则隐藏
 */
class MessageCallback implements MessageRequest.UnreadCountListener {
	private final DirectMessagesActivity activity;

	MessageCallback(DirectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, int unreadNum) {
		// Any count of 0 or below hides the badge, and resultCode plays no part in the choice.
		if (unreadNum > 0) {
			activity.unreadText.setText(String.valueOf(unreadNum));
			activity.unreadText.setVisibility(View.VISIBLE);
		} else {
			activity.unreadText.setVisibility(View.GONE);
		}
	}
}
