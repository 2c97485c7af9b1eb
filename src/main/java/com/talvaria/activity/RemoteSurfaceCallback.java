/*
 * Passes width, height and format to callHelper each time the remote video surface changes size;
 * creation and destruction do nothing.
 */
package com.talvaria.activity;

import android.view.SurfaceHolder;

/**
 * 对方画面大小变化时告诉视频通话助手
 */
class RemoteSurfaceCallback implements SurfaceHolder.Callback {

	private final VideoCallActivity activity;

	RemoteSurfaceCallback(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// While callHelper is null, size changes are ignored.
		if (activity.callHelper != null)
			activity.callHelper.onWindowResize(width, height, format);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
