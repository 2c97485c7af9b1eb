/*
 * Confirm dialog for a wrong gesture password: outside touches are ignored, and any click sends an
 * HttpRequestManager request whose reply goes to RequestCallback.
 */
package com.talvaria.activity;

import android.view.MotionEvent;
import android.view.View;

import com.talvaria.framwork.httprequestif.HttpRequestManager;

/**
 * 手势密码错误弹框
 */
public class WrongGesturesPwdDialog extends IFCommenConfirmDialog {

	@Override
	public boolean onTouchEvent(MotionEvent event) {// 用于捕捉范围外按键使弹出框页面不消失
		// Returns false without calling the superclass, so the Activity's own touch handling never
		// runs.
		return false;
	}

	@Override
	public void onClick(View v) {
		HttpRequestManager requestManager = HttpRequestManager.getInstance(getApplicationContext());
		requestManager.setListener(new RequestCallback(this));
		requestManager.request();
	}
}
