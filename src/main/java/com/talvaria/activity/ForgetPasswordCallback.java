/*
 * Reacts to the verification-code request made from PhoneActivity. The loading dialog is closed in
 * every case.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.PhoneCodeRequestIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 找回密码的验证码发出后进入重置密码页，带上手机号；重置成功返回RESULT_OK时PhoneActivity随之关闭。
 */
class ForgetPasswordCallback implements PhoneCodeRequestIF.PhoneCodeRequestListener {
	private final PhoneActivity activity;

	ForgetPasswordCallback(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode) {
		activity.loadingDialog.dismiss();
		if (resultCode == NetWorkStatus.SUCCESS) {
			Intent intent = new Intent(activity, ForgetPasswordActivity.class);
			// The phone number is read again from the field and trimmed, so spaces around it are
			// dropped.
			intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
			// Started for a result with request code 0, so PhoneActivity can close when the reset
			// returns RESULT_OK.
			activity.startActivityForResult(intent, 0);
		} else if (resultCode == NetWorkStatus.ERROR) {
			Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "请求验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
