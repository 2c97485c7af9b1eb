/*
 * Drives a one-shot media scan of the recorded video. When the scanner connects it scans
 * activity.videoPath. When the scan completes it disconnects and, on the UI thread, dismisses the
 * progress dialog, returns RESULT_OK with the path and content URI in the launching intent, and
 * finishes.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 录好的视频加入媒体库后，把它的路径和地址返回给打开录制页面的页面
 */
class VideoScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

	private final RecorderVideoActivity activity;

	VideoScanListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaScannerConnected() {
		activity.scanner.scanFile(activity.videoPath, "video/*");
	}

	@Override
	public void onScanCompleted(final String path, final Uri uri) {
		// Disconnect happens right away, on the scanner's callback thread, before the UI work is
		// posted.
		activity.scanner.disconnect();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();
				activity.setResult(RecorderVideoActivity.RESULT_OK,
						activity.getIntent().putExtra("uri", uri).putExtra("path", path));
				activity.finish();
			}
		});
	}
}
