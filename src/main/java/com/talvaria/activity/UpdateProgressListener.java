/*
 * Starts the APK install when the progress bar reports current equal to max; every other value
 * does nothing.
 */
package com.talvaria.activity;

import com.talvaria.customwidget.NumberProgressBar;

/**
 * 下载进度到达最大值时安装新版本。
 */
class UpdateProgressListener implements NumberProgressBar.OnProgressBarListener {
	private final UpdateActivity activity;

	UpdateProgressListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChange(int current, int max) {
		if (current == max) {
			activity.installApk();
		}
	}
}
