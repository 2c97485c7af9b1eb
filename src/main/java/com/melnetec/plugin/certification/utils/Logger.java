/*
 * Sends plugin messages to android.util.Log at info or debug level; String.valueOf turns a null
 * message into "null".
 */
package com.melnetec.plugin.certification.utils;

import android.util.Log;

/**
 * 插件日志。
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
