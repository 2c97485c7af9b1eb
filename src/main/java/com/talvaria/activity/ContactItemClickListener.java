/*
 * Forwards a chat message. Tapping a contact opens ChatActivity with that contact's id and the id
 * of the message to forward, then closes the picker.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvaria.protobuf.User_InfoProto.User_Info;

/**
 * 点一个联系人：把要转发的消息发给他（打开与他的聊天），并关闭联系人列表
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private final SelectTheContactActivity activity;

	ContactItemClickListener(SelectTheContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is not a User_Info are ignored.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof User_Info)) {
			return;
		}
		Intent intent = new Intent(activity, ChatActivity.class);
		// The numeric user id is sent as a String extra, next to the forwardMsgId kept by the
		// picker.
		intent.putExtra("userId", String.valueOf(((User_Info) item).getUserId()));
		intent.putExtra("forward_msg_id", activity.forwardMsgId);
		activity.startActivity(intent);
		activity.finish();
	}
}
