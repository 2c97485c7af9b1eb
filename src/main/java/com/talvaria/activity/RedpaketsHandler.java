/*
 * Loads activity.currentUrl into the WebView on this Handler's thread; RedpaketsLoadThread posts
 * the message.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Message;

/**
 * RedpaketsWebViewActivity的界面Handler：收到消息后在WebView中加载当前地址
 */
class RedpaketsHandler extends Handler {
	private final RedpaketsWebViewActivity activity;

	RedpaketsHandler(RedpaketsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 页面关闭后handler被置空，WebView已销毁
		if (activity.handler != null && activity.webView != null && activity.currentUrl != null) {
			activity.webView.loadUrl(activity.currentUrl);
		}
	}
}
