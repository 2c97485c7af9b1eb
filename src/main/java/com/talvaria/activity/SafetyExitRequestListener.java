/*
 * Handles the logout reply. Success logs out through TalvaRiaHelper and opens LoginActivity as a
 * fresh task. A network error and other failures get different toasts and keep the session.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.framwork.httprequestif.LogoutIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 安全退出的结果。退出框在发出请求后就关闭了，所以用应用的Context提示和跳转。
 */
class SafetyExitRequestListener implements LogoutIF.LogoutRequestListener {
	private final Context context;

	SafetyExitRequestListener(SafetyExitDialog dialog) {
		// Taken once here, before the dialog goes away.
		this.context = dialog.getApplicationContext();
	}

	@Override
	public void onFinish(int resultCode) {
		if (resultCode == NetWorkStatus.SUCCESS) {
			TalvaRiaHelper.getInstance().logout(false, null);
			Intent intent = new Intent(context, LoginActivity.class);
			// NEW_TASK is required when starting from an application Context; CLEAR_TASK drops the
			// old activities.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		} else if (resultCode == NetWorkStatus.ERROR) {
			Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "网络不稳定，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
