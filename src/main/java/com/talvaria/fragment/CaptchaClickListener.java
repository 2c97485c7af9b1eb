/*
 * Requests a new SMS code for the same card, region and phone with the fragment's listener
 * attached, then restarts the captcha view's countdown.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 重新获取验证码：再次申请绑卡，并开始倒计时
 */
class CaptchaClickListener implements View.OnClickListener {
	private final CheckPhoneFragment fragment;

	CaptchaClickListener(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The listener is set before each request so the reply reaches this page's handler.
		fragment.getCaptchaInstance.setListener(fragment.listener);
		fragment.getCaptchaInstance.request(fragment.cardNumber, fragment.province, fragment.city, fragment.phone);
		fragment.captchaView.startCountDown();
	}
}
