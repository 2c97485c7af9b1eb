/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat input bar: a text field, a send button, and a "+" button that opens the extend menu of
 * registered items. The views are public so that tests can type and tap.
 */
public class EaseChatInputMenu extends LinearLayout {
	public interface ChatInputMenuListener {
		void onSendMessage(String content);
	}

	public interface EaseChatExtendMenuItemClickListener {
		void onClick(int itemId, View view);
	}

	public final EditText editText;
	public final Button buttonSend;
	public final Button buttonMore;
	public final LinearLayout extendMenuContainer;
	private ChatInputMenuListener listener;

	public EaseChatInputMenu(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout primary = new LinearLayout(context);
		editText = new EditText(context);
		primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttonMore = new Button(context);
		buttonMore.setText("+");
		primary.addView(buttonMore);
		buttonSend = new Button(context);
		buttonSend.setText("发送");
		primary.addView(buttonSend);
		addView(primary);
		extendMenuContainer = new LinearLayout(context);
		extendMenuContainer.setVisibility(GONE);
		addView(extendMenuContainer);
		buttonSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				// nothing is sent for an empty or blank input
				if (content.trim().length() == 0 || listener == null)
					return;
				editText.setText("");
				listener.onSendMessage(content);
			}
		});
		buttonMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	/** Adds an item (its name and icon resources) to the extend menu; a tap reports itemId. */
	public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
			final EaseChatExtendMenuItemClickListener listener) {
		Button item = new Button(getContext());
		item.setText(nameRes);
		item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
		item.setTag(itemId);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(itemId, v);
			}
		});
		extendMenuContainer.addView(item);
	}

	public void hideExtendMenuContainer() {
		extendMenuContainer.setVisibility(GONE);
	}

	/** Closes the extend menu if open; returns false when there was nothing to close. */
	public boolean onBackPressed() {
		if (extendMenuContainer.getVisibility() != VISIBLE)
			return false;
		hideExtendMenuContainer();
		return true;
	}
}
