/*
 * Runs the local camera preview for a video call into the given surface. While capturing is on, it
 * passes each preview frame to the call helper. startCapture opens the camera once, and release
 * frees it so a later start can open it again.
 */
package com.talvaria.util;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.easemob.chat.EMVideoCallHelper;

import java.io.IOException;

/**
 * 视频通话的本地画面：打开摄像头（有前置用前置）预览到给定的画面里，capturing时把每帧交给通话助手发出
 */
public class VideoSurfaceController implements Camera.PreviewCallback {

	private final EMVideoCallHelper callHelper;
	private final SurfaceHolder holder;
	private Camera camera;
	private volatile boolean capturing;

	public VideoSurfaceController(EMVideoCallHelper callHelper, SurfaceHolder holder) {
		this.callHelper = callHelper;
		this.holder = holder;
	}

	public void startCapture() {
		if (camera != null)
			return;
		try {
			camera = Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("VideoSurfaceController", "failed to start camera preview", e);
			// On failure the camera is released and set to null, so a later startCapture can try
			// again.
			release();
		} catch (RuntimeException e) {
			Log.e("VideoSurfaceController", "failed to open camera", e);
			release();
		}
	}

	public void setCapturing(boolean capturing) {
		this.capturing = capturing;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (capturing) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			callHelper.processPreviewData(size.height, size.width, data);
		}
	}

	public void release() {
		capturing = false;
		if (camera != null) {
			// The callback is removed before stopping, so no frame reaches the helper after
			// release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
