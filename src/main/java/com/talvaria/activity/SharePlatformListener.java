/*
 * Turns ShareSDK share outcomes into messages for the edit screen, which acts as the Handler
 * callback: 1 means success, 0 error and 2 cancel.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * ShareSDK 的分享结果交给编辑页的 handleMessage（界面线程）：what 1 成功，0 失败，2 取消。
 */
class SharePlatformListener implements PlatformActionListener {
	private final Handler handler;

	SharePlatformListener(ShareActivityEditDialog activity) {
		// Bound to the main looper, so handleMessage runs on the UI thread whatever thread
		// ShareSDK calls back on.
		handler = new Handler(Looper.getMainLooper(), activity);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message.obtain(handler, 1).sendToTarget();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message.obtain(handler, 0).sendToTarget();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message.obtain(handler, 2).sendToTarget();
	}
}
