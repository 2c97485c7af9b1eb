/*
 * Tells the chat list which messages need a custom row: a message flagged as a voice or video call
 * gets type 1 and a CallRecordRow, and every other message gets type 0 and no custom row.
 */
package com.talvaria.fragment;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 聊天里的自定义消息行：语音、视频通话记录用CallRecordRow，其余用默认的行
 */
class CustomChatRowProvider implements EaseCustomChatRowProvider {

	private static final int TYPE_CALL_RECORD = 1;

	private final ChatFragment fragment;

	CustomChatRowProvider(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCustomChatRowTypeCount() {
		return 1;
	}

	@Override
	public int getCustomChatRowType(EMMessage message) {
		if (message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false))
			return TYPE_CALL_RECORD;
		// Zero means no custom type here, and getCustomChatRow then returns null for it.
		return 0;
	}

	@Override
	public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
		if (getCustomChatRowType(message) == TYPE_CALL_RECORD)
			return new CallRecordRow(fragment.getActivity(), message, position, adapter);
		return null;
	}
}
