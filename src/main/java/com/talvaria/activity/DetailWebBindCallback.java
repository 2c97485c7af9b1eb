/*
 * Handles membership opening for DetailWebActivity. Success goes straight to startSinaPayRecharge
 * with the loading dialog still shown; failure closes the dialog and shows a toast.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayBindListener;

/**
 * 网页详情里开通新浪支付的结果：成功则接着设置支付密码，失败则提示。
 */
class DetailWebBindCallback implements SinaPayBindListener {
	private final DetailWebActivity activity;

	DetailWebBindCallback(DetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(boolean success, String message) {
		if (success) {
			activity.startSinaPayRecharge();
			return;
		}
		activity.loadingDialog.dismiss();
		// A null or empty message uses the fixed failure text.
		Toast.makeText(activity, message == null || message.equals("") ? "开通新浪支付失败" : message,
				Toast.LENGTH_SHORT).show();
	}
}
