/*
 * Handles the Sina Pay withdrawal result. The loading dialog is dismissed on every result, and
 * only APPLY_SUCCESS shows success and closes WithdrawActivity.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawerListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 新浪支付提现的结果：成功提示并关闭本页，否则提示原因
 */
class WithdrawCallback implements SinaPayWithdrawerListener {
	private final WithdrawActivity activity;

	WithdrawCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, String message) {
		activity.loadingDialog.dismiss();
		// APPLY_SUCCESS.equals(code) is null-safe, so a null code simply falls to the failure
		// branch.
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			Toast.makeText(activity, "提现申请成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// A null code is shown as no network; any other failure code shows the message it came
			// with.
			Toast.makeText(activity, code == null ? "无网络连接" : message, Toast.LENGTH_SHORT).show();
		}
	}
}
