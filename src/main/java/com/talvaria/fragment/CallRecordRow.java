/*
 * Chat row for call records: a horizontally centred TextView showing a voice or video call label
 * followed by the message's text body.
 */
package com.talvaria.fragment;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;

/**
 * 通话记录行：居中显示"[语音通话]"或"[视频通话]"和通话结果
 */
class CallRecordRow extends EaseChatRow {

	private final TextView textView;

	CallRecordRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
		// Centres the TextView added below across the row's width.
		setGravity(Gravity.CENTER_HORIZONTAL);
		textView = new TextView(context);
		addView(textView);
	}

	@Override
	protected void onSetUpView() {
		// A missing is_video_call attribute counts as false, so such records show as voice calls.
		String kind = message.getBooleanAttribute("is_video_call", false) ? "[视频通话] " : "[语音通话] ";
		// The body is cast to a text body; its message text is shown after the label.
		textView.setText(kind + ((TextMessageBody) message.getBody()).getMessage());
	}
}
