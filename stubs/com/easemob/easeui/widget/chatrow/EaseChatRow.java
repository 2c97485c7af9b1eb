/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;

/** One row of the message list; setUpView binds it to a message. */
public abstract class EaseChatRow extends LinearLayout {
	protected EMMessage message;
	protected int position;
	protected BaseAdapter adapter;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.message = message;
		this.position = position;
		this.adapter = adapter;
	}

	public void setUpView(EMMessage message, int position) {
		this.message = message;
		this.position = position;
		onSetUpView();
	}

	protected abstract void onSetUpView();
}
