/*
 * Sends the SMS code typed into the fragment's phoneInput, together with the fragment's ticket, to
 * its verifier, and shows the activity's progress dialog while the reply is awaited.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * 下一步：提交 ticket 和短信验证码完成绑卡
 */
class NextStepClickListener implements View.OnClickListener {
	private final CheckPhoneFragment fragment;

	NextStepClickListener(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String code = fragment.phoneInput.getText().toString().trim();
		if (code.length() == 0) {
			Toast.makeText(fragment.authActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.authActivity.dialog.show();
		fragment.verifier.request(fragment.ticket, code);
	}
}
