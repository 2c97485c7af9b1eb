/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import android.view.SurfaceView;

/**
 * Carries the video of a call: takes the camera frames the app feeds it and shows the other
 * side's video in the surface it is given. Without a network it sends nothing; it keeps the size
 * of the frames it was fed and how many arrived in the last second.
 */
public class EMVideoCallHelper {
	private static EMVideoCallHelper instance;
	private SurfaceView surfaceView;
	private int videoWidth;
	private int videoHeight;
	private int frames;
	private int frameRate;
	private long second;
	private int windowWidth;
	private int windowHeight;

	public static synchronized EMVideoCallHelper getInstance() {
		if (instance == null)
			instance = new EMVideoCallHelper();
		return instance;
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public synchronized void processPreviewData(int height, int width, byte[] data) {
		videoWidth = width;
		videoHeight = height;
		long now = System.currentTimeMillis() / 1000;
		if (now != second) {
			frameRate = frames;
			frames = 0;
			second = now;
		}
		frames++;
	}

	public void onWindowResize(int width, int height, int format) {
		windowWidth = width;
		windowHeight = height;
	}

	public synchronized int getVideoWidth() {
		return videoWidth;
	}

	public synchronized int getVideoHeight() {
		return videoHeight;
	}

	public synchronized int getVideoFrameRate() {
		return frameRate;
	}
}
