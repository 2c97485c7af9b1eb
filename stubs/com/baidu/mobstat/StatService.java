/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService), used because no package
 * registry reachable here serves that SDK. It keeps the members the app calls and, instead of
 * reporting to Baidu, counts page visits and events in memory and writes them to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
	private static final String TAG = "StatService";
	private static final Map<String, Integer> counts = new HashMap<String, Integer>();

	public static void onResume(Context context) {
		count("resume:" + context.getClass().getName(), 1);
	}

	public static void onPause(Context context) {
		count("pause:" + context.getClass().getName(), 1);
	}

	public static void onResume(android.support.v4.app.Fragment fragment) {
		count("resume:" + fragment.getClass().getName(), 1);
	}

	public static void onPause(android.support.v4.app.Fragment fragment) {
		count("pause:" + fragment.getClass().getName(), 1);
	}

	public static void onEvent(Context context, String eventId, String label, int acc) {
		count("event:" + eventId + ":" + label, acc);
	}

	/** How often a key was recorded, e.g. "resume:com.talvaria.activity.BackPlanActivity". */
	public static synchronized int getCount(String key) {
		Integer n = counts.get(key);
		return n == null ? 0 : n;
	}

	private static synchronized void count(String key, int n) {
		counts.put(key, getCount(key) + n);
		Log.d(TAG, key + " " + counts.get(key));
	}
}
