/*
 * Receives easemob chat events and passes each new message to the helper's notifier, unless
 * ChatActivity.activityInstance is set and its intent's userId extra equals the sender.
 */
package com.talvaria.base;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.talvaria.activity.ChatActivity;

/**
 * 新消息：除非正开着与发送者的聊天页面，否则发通知
 */
class MessageEventListener implements EMEventListener {

	private final TalvaRiaHelper helper;

	MessageEventListener(TalvaRiaHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// The event data is cast to EMMessage only after this check.
		if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage)
			return;
		EMMessage message = (EMMessage) event.getData();
		ChatActivity chat = ChatActivity.activityInstance;
		if (chat != null && message.getFrom().equals(chat.getIntent().getStringExtra("userId")))
			return;
		helper.getNotifier().onNewMsg(message);
	}
}
