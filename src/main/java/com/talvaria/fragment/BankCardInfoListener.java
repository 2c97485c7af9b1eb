/*
 * Handles the bind request reply: dismisses the dialog, then either shows the failure message or,
 * on success, shows the code-sent dialog and moves to CheckPhoneFragment with card, region, phone
 * and ticket.
 */
package com.talvaria.fragment;

import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.sinapayif.BankCardListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 绑卡请求的结果：验证码已发往手机时提示并进入短信验证一步，否则提示原因
 */
class BankCardInfoListener implements BankCardListener {
	private final BankCardInfoFragment fragment;

	BankCardInfoListener(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(String code, String ticket, String message) {
		fragment.authActivity.dialog.dismiss();
		// Anything but APPLY_SUCCESS stops here with the gateway's message.
		if (!SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			Toast.makeText(fragment.authActivity, message, Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.showCaptchaDialog();
		String phone = JSONParser.getInstance().getUserInfo(fragment.authActivity).getUserName();
		// Added to the back stack so back returns to this step; commitAllowingStateLoss lets the
		// reply commit even after the activity state was saved.
		fragment.authActivity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, CheckPhoneFragment.getInstance(fragment.cardNum, fragment.province,
						fragment.city, phone, ticket)).addToBackStack(null).commitAllowingStateLoss();
	}
}
