/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The messages exchanged with one other account, oldest first. */
public class EMConversation {
	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	public EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	public boolean isGroup() {
		return false;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public void addMessage(EMMessage message) {
		messages.add(message);
	}

	public EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId))
				return message;
		}
		return null;
	}

	public void removeMessage(String msgId) {
		for (Iterator<EMMessage> it = messages.iterator(); it.hasNext();) {
			if (it.next().getMsgId().equals(msgId))
				it.remove();
		}
	}
}
