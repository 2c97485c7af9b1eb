/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import java.io.File;

/** A file message's content: the local file. */
public class NormalFileMessageBody extends MessageBody {
	private final File file;

	public NormalFileMessageBody(File file) {
		this.file = file;
	}

	public String getFileName() {
		return file.getName();
	}

	public String getLocalUrl() {
		return file.getAbsolutePath();
	}
}
