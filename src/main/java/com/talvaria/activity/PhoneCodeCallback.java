/*
 * Handles the reply to a verification-code request from PhoneActivity. The loading dialog is
 * closed first for every code. On success the next screen opens with the trimmed phone number.
 * Each known failure code gets its own toast.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.PhoneCodeRequestIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 验证码发出后进入下一步（默认注册页），带上手机号；下一步成功返回RESULT_OK时PhoneActivity随之关闭。
 */
class PhoneCodeCallback implements PhoneCodeRequestIF.PhoneCodeRequestListener {
	private final PhoneActivity activity;

	PhoneCodeCallback(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode) {
		activity.loadingDialog.dismiss();
		if (resultCode == NetWorkStatus.SUCCESS) {
			// A null activityClass falls back to RegistActivity.
			Class next = activity.activityClass != null ? activity.activityClass : RegistActivity.class;
			Intent intent = new Intent(activity, next);
			intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
			// The screen is started for a result with request code 0, so PhoneActivity is told
			// when it returns.
			activity.startActivityForResult(intent, 0);
		} else if (resultCode == NetWorkStatus.ERROR) {
			Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();
		} else if (resultCode == NetWorkStatus.PHONENUMBER_REGISTED) {
			Toast.makeText(activity, "该手机号已注册", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
