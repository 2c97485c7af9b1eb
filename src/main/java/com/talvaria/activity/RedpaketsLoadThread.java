/*
 * Posts message 0 to the activity's handler instead of touching the WebView from this thread.
 */
package com.talvaria.activity;

import android.os.Handler;

/**
 * RedpaketsWebViewActivity的加载线程：通知界面Handler开始加载页面（页面已关闭则不做）
 */
class RedpaketsLoadThread extends Thread {
	private final RedpaketsWebViewActivity activity;

	RedpaketsLoadThread(RedpaketsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Reading the handler once keeps it from turning null between the check and the send.
		Handler handler = activity.handler;
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}
}
