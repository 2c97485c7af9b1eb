/*
 * Handles the account-linking reply. The loading dialog closes first for every code. Success calls
 * onLoginSuccess, and each known failure code shows its own toast.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.httprequestif.RelateAccountRequest;
import com.talvaria.util.NetWorkStatus;

/**
 * 关联账号的结果：成功即登录，进入首页；失败提示原因。
 */
class RelateRequestListener implements RelateAccountRequest.RelateAccountListener {
	private final RelateActivity activity;

	RelateRequestListener(RelateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode) {
		activity.loadingDialog.dismiss();
		if (resultCode == NetWorkStatus.SUCCESS) {
			activity.onLoginSuccess();
		} else if (resultCode == NetWorkStatus.PHONENUMBER_OR_PASSWORD_ERROR) {
			Toast.makeText(activity, "用户名或密码错误", Toast.LENGTH_SHORT).show();
		} else if (resultCode == NetWorkStatus.PHONENUMBER_NOT_REGISTED) {
			Toast.makeText(activity, "该用户还未注册", Toast.LENGTH_SHORT).show();
		} else if (resultCode == NetWorkStatus.ERROR) {
			Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
		} else {
			// Any code not listed above, including unexpected server codes, falls back to a
			// generic failure toast.
			Toast.makeText(activity, "关联失败", Toast.LENGTH_SHORT).show();
		}
	}
}
