/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.domain;

/** A chat contact: the chat account, also the name shown for it. */
public class EaseUser {
	private final String username;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return username;
	}
}
