/*
 * Ends the session after too many wrong gesture attempts. The result code is ignored, the token
 * and lock pattern are cleared, and LoginActivity starts.
 */
package com.talvaria.activity;

import android.content.Intent;

import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.LogoutIF;
import com.talvaria.framwork.json.JSONParser;

/**
 * 手势密码错误次数过多后的登出结果：无论服务器是否应答，本地都清除登录信息和手势密码，回到登录页重新登录。
 */
class RequestCallback implements LogoutIF.LogoutRequestListener {
	private final WrongGesturesPwdDialog dialog;

	RequestCallback(WrongGesturesPwdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFinish(int resultCode) {
		JSONParser.getInstance().clearToken(dialog.getApplicationContext());
		TalvaRia.getInstance().getLockPatternUtils().clearLock();
		Intent intent = new Intent(dialog.getApplicationContext(), LoginActivity.class);
		// NEW_TASK with CLEAR_TASK removes the task's existing activities, so Back cannot reach
		// the locked screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		dialog.startActivity(intent);
	}
}
