/*
 * Continues the new-user purchase after Sina Pay membership opening. On success the loading dialog
 * stays up while the withdraw step runs; on failure the dialog is closed and a toast shown.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayBindListener;

/**
 * 新浪支付会员开通结果：成功则接着确认支付密码，失败则提示。
 */
class DetailSinaBindCallback implements SinaPayBindListener {
	private final DetailNewUserActivity activity;

	DetailSinaBindCallback(DetailNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(boolean success, String message) {
		if (success) {
			activity.startSinaPayWithdraw();
			return;
		}
		activity.loadingDialog.dismiss();
		// A null or empty message falls back to a fixed failure text.
		Toast.makeText(activity, message == null || message.equals("") ? "开通新浪支付失败" : message,
				Toast.LENGTH_SHORT).show();
	}
}
