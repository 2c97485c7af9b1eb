/*
 * Loop that refreshes the video call's resolution and frame-rate readout about once a second while
 * callWorkerRunning stays true.
 */
package com.talvaria.activity;

/**
 * 通话中每秒在tv_lefttime里显示视频的大小和帧率，直到callWorkerRunning为false
 */
class CallWorkerRunnable implements Runnable {

	private final VideoCallActivity activity;

	CallWorkerRunnable(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.callWorkerRunning) {
			// The text view is only touched on the UI thread, so each update is posted there while
			// this loop sleeps on its own thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.timeView.setText(activity.callHelper.getVideoWidth() + "x"
							+ activity.callHelper.getVideoHeight() + "  " + activity.callHelper.getVideoFrameRate() + "帧/秒");
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once, even if callWorkerRunning is still true.
				return;
			}
		}
	}
}
