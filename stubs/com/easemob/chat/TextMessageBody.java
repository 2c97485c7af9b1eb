/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

/** A text message's content. */
public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
