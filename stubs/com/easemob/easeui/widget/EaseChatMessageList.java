/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The messages of one conversation, oldest first. A standard row shows the sender (tap: avatar
 * click) and the message (tap: bubble click, long press: bubble long click); the app's provider
 * supplies its own rows.
 */
public class EaseChatMessageList extends ListView {
	public interface MessageListItemClickListener {
		boolean onBubbleClick(EMMessage message);

		void onBubbleLongClick(EMMessage message);

		void onUserAvatarClick(String username);
	}

	private EMConversation conversation;
	private EaseCustomChatRowProvider provider;
	private MessageListItemClickListener itemClickListener;
	private final MessageAdapter adapter = new MessageAdapter();

	public EaseChatMessageList(Context context) {
		super(context);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null)
					itemClickListener.onBubbleClick(adapter.getItem(position));
			}
		});
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null)
					itemClickListener.onBubbleLongClick(adapter.getItem(position));
				return true;
			}
		});
	}

	public void init(EMConversation conversation, EaseCustomChatRowProvider provider) {
		this.conversation = conversation;
		this.provider = provider;
		setAdapter(adapter);
		refresh();
	}

	public void setItemClickListener(MessageListItemClickListener listener) {
		itemClickListener = listener;
	}

	/** Shows the conversation as it now is and scrolls to its last message. */
	public void refresh() {
		adapter.notifyDataSetChanged();
		if (adapter.getCount() > 0)
			setSelection(adapter.getCount() - 1);
	}

	/** What a standard row shows for a message. */
	public static String textOf(EMMessage message) {
		if (message.getBody() instanceof TextMessageBody)
			return ((TextMessageBody) message.getBody()).getMessage();
		if (message.getBody() instanceof VideoMessageBody)
			return "[视频] " + ((VideoMessageBody) message.getBody()).getLength() + "秒";
		if (message.getBody() instanceof NormalFileMessageBody)
			return "[文件] " + ((NormalFileMessageBody) message.getBody()).getFileName();
		return "";
	}

	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversation == null ? 0 : conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
		}

		@Override
		public int getItemViewType(int position) {
			return provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final EMMessage message = getItem(position);
			if (getItemViewType(position) > 0) {
				EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView
						: provider.getCustomChatRow(message, position, this);
				row.setUpView(message, position);
				return row;
			}
			// A standard row is two TextViews, "sender: " and the message text. EaseUI instead
			// builds avatar-and-bubble chat rows for each message type and direction.
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.addView(new TextView(getContext()));
				row.addView(new TextView(getContext()));
			}
			TextView avatar = (TextView) row.getChildAt(0);
			avatar.setText(message.getFrom() + ": ");
			avatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null)
						itemClickListener.onUserAvatarClick(message.getFrom());
				}
			});
			((TextView) row.getChildAt(1)).setText(textOf(message)
					+ (message.status == EMMessage.Status.FAIL ? " (发送失败)" : ""));
			return row;
		}
	}
}
