/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;

/**
 * A one-to-one chat screen: the message list over the input bar. Arguments: "userId" (the other
 * chat account), "userName" and "headIconUrl" (its nick and avatar), and "forward_msg_id" (a
 * message to forward to it on opening). New messages from the other side show as they arrive.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {
	public interface EaseChatFragmentListener {
		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		void onAvatarClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}

	protected String toChatUsername;
	protected String toChatNickname;
	protected String toHeadIconUrl;
	protected EaseChatMessageList messageList;
	protected EaseChatInputMenu inputMenu;
	protected EMConversation conversation;
	protected ClipboardManager clipboard;
	protected EMMessage contextMenuMessage;
	protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
	private EaseChatFragmentListener chatFragmentListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built in code with only the message list over the input bar, whereas the
		// EaseUI fragment inflates its own layout, which also has a title bar and a voice
		// recorder.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		messageList = new EaseChatMessageList(getActivity());
		layout.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		inputMenu = new EaseChatInputMenu(getActivity());
		layout.addView(inputMenu);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		toChatUsername = args.getString("userId");
		toChatNickname = args.getString("userName");
		toHeadIconUrl = args.getString("headIconUrl");
		clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
			@Override
			public void onClick(int itemId, View view) {
				if (chatFragmentListener != null)
					chatFragmentListener.onExtendMenuItemClick(itemId, view);
			}
		};
		setUpView();
		String forwardMsgId = args.getString("forward_msg_id");
		if (forwardMsgId != null)
			forwardMessage(forwardMsgId);
	}

	protected void setUpView() {
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		messageList.init(conversation, chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null);
		messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
			@Override
			public boolean onBubbleClick(EMMessage message) {
				return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
			}

			@Override
			public void onBubbleLongClick(EMMessage message) {
				contextMenuMessage = message;
				if (chatFragmentListener != null)
					chatFragmentListener.onMessageBubbleLongClick(message);
			}

			@Override
			public void onUserAvatarClick(String username) {
				if (chatFragmentListener != null)
					chatFragmentListener.onAvatarClick(username);
			}
		});
		inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
			@Override
			public void onSendMessage(String content) {
				sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
			}
		});
		registerExtendMenuItem();
	}

	/** Registers the extend menu's items; the base has none of its own. */
	protected void registerExtendMenuItem() {
	}

	public void setChatFragmentListener(EaseChatFragmentListener listener) {
		chatFragmentListener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this);
		EaseUI.getInstance().pushActivity(getActivity());
		messageList.refresh();
	}

	@Override
	public void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
		EaseUI.getInstance().popActivity(getActivity());
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && getActivity() != null
				&& ((EMMessage) event.getData()).getFrom().equals(toChatUsername)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					messageList.refresh();
				}
			});
		}
	}

	/** Back closes the extend menu if it is open, otherwise the screen. */
	public void onBackPressed() {
		if (!inputMenu.onBackPressed())
			getActivity().finish();
	}

	protected void sendMessage(EMMessage message) {
		if (chatFragmentListener != null)
			chatFragmentListener.onSetMessageAttributes(message);
		EMChatManager.getInstance().sendMessage(message, null);
		messageList.refresh();
	}

	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
	}

	/** Sends the file a picker returned, if it exists and is at most 10 MB. */
	protected void sendFileByUri(Uri uri) {
		String filePath = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					filePath = cursor.getString(0);
				cursor.close();
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			filePath = uri.getPath();
		}
		if (filePath == null || !new File(filePath).exists()) {
			Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		if (new File(filePath).length() > 10 * 1024 * 1024) {
			Toast.makeText(getActivity(), "文件不能大于10M", Toast.LENGTH_SHORT).show();
			return;
		}
		sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
	}

	/** Sends a copy of one of this account's messages to the other side of this chat. */
	protected void forwardMessage(String forwardMsgId) {
		EMMessage message = EMChatManager.getInstance().getMessage(forwardMsgId);
		if (message == null)
			return;
		if (message.getBody() instanceof TextMessageBody) {
			sendMessage(EMMessage.createTxtSendMessage(((TextMessageBody) message.getBody()).getMessage(), toChatUsername));
		} else if (message.getBody() instanceof VideoMessageBody) {
			VideoMessageBody body = (VideoMessageBody) message.getBody();
			sendVideoMessage(body.getLocalUrl(), body.getLocalThumb(), body.getLength());
		} else if (message.getBody() instanceof NormalFileMessageBody) {
			sendMessage(EMMessage.createFileSendMessage(((NormalFileMessageBody) message.getBody()).getLocalUrl(), toChatUsername));
		}
	}

	/**
	 * This only passes the result to the superclass, whereas the EaseUI fragment sends the photo,
	 * picture or location picked from its extend menu here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
