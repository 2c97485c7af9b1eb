/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import java.io.File;

/** A video message's content: the video file, its thumbnail and its length in seconds. */
public class VideoMessageBody extends NormalFileMessageBody {
	private final String localThumb;
	private final int length;

	public VideoMessageBody(File videoFile, String localThumb, int length, long size) {
		super(videoFile);
		this.localThumb = localThumb;
		this.length = length;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	public int getLength() {
		return length;
	}
}
