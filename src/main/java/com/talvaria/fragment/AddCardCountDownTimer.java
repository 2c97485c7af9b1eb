/*
 * Counts down on the get-code button: each tick shows the remaining whole seconds, and the finish
 * allows sending again.
 */
package com.talvaria.fragment;

import android.os.CountDownTimer;

/**
 * 获取验证码按钮的倒计时：每秒显示剩余秒数，结束后可再次获取
 */
class AddCardCountDownTimer extends CountDownTimer {
	private final AddCardFragment fragment;

	AddCardCountDownTimer(AddCardFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (fragment.getCodeButton != null) {
			// Integer division drops the fraction, e.g. 59,400 ms left shows 59.
			fragment.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	@Override
	public void onFinish() {
		// canSendCode is reset even when the button is gone, so a later click can send again.
		fragment.canSendCode = true;
		if (fragment.getCodeButton != null) {
			fragment.getCodeButton.setText("获取验证码");
			fragment.getCodeButton.setEnabled(true);
		}
	}
}
