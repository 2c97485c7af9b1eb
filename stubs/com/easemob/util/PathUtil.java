/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.util;

import android.os.Environment;

import com.easemob.chat.EMChatManager;

import java.io.File;

/** Where chat pictures and videos are kept: one folder each per account on external storage. */
public class PathUtil {
	private static PathUtil instance;

	public static synchronized PathUtil getInstance() {
		if (instance == null)
			instance = new PathUtil();
		return instance;
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVideoPath() {
		return dir("video");
	}

	private File dir(String kind) {
		String user = EMChatManager.getInstance().getCurrentUser();
		File dir = new File(Environment.getExternalStorageDirectory(), "easemob/" + (user == null ? "anonymous" : user) + "/" + kind);
		dir.mkdirs();
		return dir;
	}
}
