/*
 * Loads DarkViewActivity's url into its WebView whenever a message arrives; the message content is
 * not read.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Message;

/**
 * DarkViewActivity的界面Handler：收到消息后在WebView中加载页面
 */
class DarkViewHandler extends Handler {
	private DarkViewActivity activity;

	DarkViewHandler(DarkViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Nothing loads until both webView and url are set.
		if (activity.webView != null && activity.url != null) {
			activity.webView.loadUrl(activity.url);
		}
	}
}
