/*
 * Logs an exception, using its toString when it has no message.
 */
package com.talvaria.util;

import android.util.Log;

/**
 * 日志工具
 */
public class Logs {
	private static final String TAG = "Talvaria";

	public static void e(Exception e) {
		Log.e(TAG, e.getMessage() == null ? e.toString() : e.getMessage(), e);
	}
}
