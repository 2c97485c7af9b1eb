/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.easemob.chat.EMConversation;

/** A list of conversations: its adapter's items are EMConversations. */
public class EaseConversationList extends ListView {
	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EMConversation getItem(int position) {
		return (EMConversation) getAdapter().getItem(position);
	}
}
