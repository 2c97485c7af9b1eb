/*
 * A Runnable, suited to posting to the UI thread, that shows a short toast with the given message
 * and then finishes the given activity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.widget.Toast;

/**
 * 显示错误提示并关闭页面
 */
class ShowErrorTask implements Runnable {

	private final Activity activity;
	private final String message;

	ShowErrorTask(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
