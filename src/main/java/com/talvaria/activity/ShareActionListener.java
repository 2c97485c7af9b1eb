/*
 * Sends all three share outcomes to one helper that posts to the UI thread. Each outcome closes
 * the progress dialog if it is shown and toasts a message; only success also finishes the screen.
 */
package com.talvaria.activity;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talvaria.R;

import java.util.HashMap;

/**
 * 活动分享的结果（ShareSDK 可能在其它线程回调）：在界面线程收起等待框并提示，成功则关闭。
 */
class ShareActionListener implements PlatformActionListener {
	private final ActivityShareDialog activity;

	ShareActionListener(ActivityShareDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		show(R.string.share_successed, true);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		show(R.string.share_failed, false);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		show(R.string.share_canceled, false);
	}

	private void show(final int textId, final boolean done) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is dismissed only while it is showing, since it may already be gone.
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, textId, Toast.LENGTH_SHORT).show();
				// Errors and cancellations leave the share screen open for another try.
				if (done) {
					activity.finish();
				}
			}
		});
	}
}
