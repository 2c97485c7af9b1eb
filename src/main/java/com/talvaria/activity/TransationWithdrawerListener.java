/*
 * Ends a withdrawal. The progress dialog closes in every case. Success shows a toast and finishes
 * the screen, and failure shows the server message or a default.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawerListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * Last link for a withdrawal: the result, and the screen closes once it went through.
 */
class TransationWithdrawerListener implements SinaPayWithdrawerListener {
	private final TransationActivity activity;

	TransationWithdrawerListener(TransationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, String message) {
		activity.progressDialog.dismiss();
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			Toast.makeText(activity, "提现成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// A null or empty message falls back to the default withdraw-failed text.
			Toast.makeText(activity, message == null || message.length() == 0 ? "提现失败" : message, Toast.LENGTH_SHORT).show();
		}
	}
}
