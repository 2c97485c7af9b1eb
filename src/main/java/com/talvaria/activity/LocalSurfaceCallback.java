/*
 * Starts camera capture for the video call once the local preview surface has been created.
 */
package com.talvaria.activity;

import android.view.SurfaceHolder;

/**
 * 本地预览画面建好后开始取摄像头画面
 */
class LocalSurfaceCallback implements SurfaceHolder.Callback {

	private final VideoCallActivity activity;

	LocalSurfaceCallback(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Capture starts only if the controller already exists. A surface created before the
		// controller starts nothing here.
		if (activity.surfaceController != null)
			activity.surfaceController.startCapture();
	}

	/**
	 * Size or format changes are ignored here, and so is the surface being destroyed.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
