/*
 * Handles the resend reply: on APPLY_SUCCESS the new ticket replaces the fragment's ticket.
 * Otherwise the message is shown, but only while the activity reference is set.
 */
package com.talvaria.fragment;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.BankCardListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 重新获取验证码的结果：记下新的 ticket，否则提示原因
 */
class CaptchaEventListener implements BankCardListener {
	private final CheckPhoneFragment fragment;

	CaptchaEventListener(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(String code, String ticket, String message) {
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			fragment.ticket = ticket;
		} else if (fragment.authActivity != null) {
			Toast.makeText(fragment.authActivity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
