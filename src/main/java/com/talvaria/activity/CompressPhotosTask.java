/*
 * Meant for a background thread. It compresses the chosen photos, then posts the comma-joined
 * paths to the page's handler as MSG_COMPRESSED.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 后台压缩所选图片，完成后把压缩文件的路径（逗号分隔）交给页面的handler
 */
class CompressPhotosTask implements Runnable {
	private final PublishLoadingPage activity;

	CompressPhotosTask(PublishLoadingPage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String paths = activity.compressImagesToPaths();
		Handler handler = activity.handler;
		// A null handler means the page no longer listens, so the result is dropped.
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, PublishHandler.MSG_COMPRESSED, paths));
		}
	}
}
