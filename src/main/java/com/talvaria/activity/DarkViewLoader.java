/*
 * Thread that only signals DarkViewActivity's uiHandler, so the page load itself runs on that
 * handler's thread.
 */
package com.talvaria.activity;

import android.os.Handler;

/**
 * DarkViewActivity的加载线程：通知界面Handler开始加载页面（页面已关闭则不做）
 */
class DarkViewLoader extends Thread {
	private DarkViewActivity activity;

	DarkViewLoader(DarkViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Handler handler = activity.uiHandler;
		if (handler != null) {
			// Sends message 0; the handler ignores the content.
			handler.sendEmptyMessage(0);
		}
	}
}
