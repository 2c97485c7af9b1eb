/*
 * Reacts to chat connection events for TalvaRiaHelper. A connection resets startCount to zero;
 * removal of the account or a login on another device logs out and shows a toast.
 */
package com.talvaria.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

/**
 * 聊天连接状态：连上后清零重试次数；账号被删或在别处登录时退出聊天并提示
 */
class ConnectionStateListener implements EMConnectionListener {

	private final TalvaRiaHelper helper;

	ConnectionStateListener(TalvaRiaHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onConnected() {
		helper.startCount = 0;
	}

	@Override
	public void onDisconnected(final int error) {
		// Any other disconnect error is ignored here, with no logout.
		if (error != EMError.USER_REMOVED && error != EMError.CONNECTION_CONFLICT)
			return;
		helper.logout(false, null);
		// The toast is posted to the main looper because this callback can run on a non-UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(helper.getContext(), error == EMError.USER_REMOVED ? "聊天账号已被移除"
						: "聊天账号已在其他设备登录", Toast.LENGTH_LONG).show();
			}
		});
	}
}
