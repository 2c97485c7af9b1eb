/*
 * Hands the fetched system notices to DirectMessagesContentActivity.showMessages along with its
 * adapter.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.MessageListRequest;
import com.talvaria.protobuf.PushMessageInfoProto.PushMessageInfo;

import java.util.List;

/**
 * 系统通知返回后交给DirectMessagesContentActivity显示；出错时交null
 */
class MessageListCallback implements MessageListRequest.MessageListListener {
	private final DirectMessagesContentActivity activity;

	MessageListCallback(DirectMessagesContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<PushMessageInfo> messages) {
		// Both the static uiList and the activity's adapter must exist. If either is null the
		// result is dropped, whatever resultCode is.
		if (DirectMessagesContentActivity.uiList != null && activity.messageAdapter != null) {
			activity.showMessages(messages, activity.messageAdapter);
		}
	}
}
