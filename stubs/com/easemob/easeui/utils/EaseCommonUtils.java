/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.utils;

import android.os.Environment;

public class EaseCommonUtils {
	/** Whether external storage (the SD card) is mounted. */
	public static boolean isExitsSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
