/*
 * Runs on the main looper and applies the download thread's messages to UpdateActivity. A progress
 * value moves the bar forward, and a failure shows a toast and deletes the partly downloaded APK.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 下载线程的消息：PROGRESS（arg1为百分比）更新进度条，FAILED提示下载失败并删除未下完的文件。
 */
class UpdateProgressHandler extends Handler {
	static final int PROGRESS = 1, FAILED = 2;
	private final UpdateActivity activity;

	UpdateProgressHandler(UpdateActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PROGRESS) {
			// 进度条最大值为100；只前进，到100时触发安装
			if (msg.arg1 > activity.progressBar.getProgress()) {
				activity.progressBar.setProgress(msg.arg1);
			}
		} else if (msg.what == FAILED) {
			Toast.makeText(activity.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
			activity.deleteApkFile();
		}
	}
}
