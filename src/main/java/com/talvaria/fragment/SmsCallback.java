/*
 * Handles the verifier's reply for CheckPhoneFragment. It always dismisses the progress dialog and
 * toasts the server message unless the code equals APPLY_SUCCESS; on success it sets the activity
 * result and swaps in AuthSuccessFragment.
 */
package com.talvaria.fragment;

import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.framwork.sinapayif.VerificationManager;

/**
 * 绑卡验证的结果：成功时进入认证完成一步（并告诉打开绑卡的页面绑卡成功），否则提示原因
 */
class SmsCallback implements VerificationManager.VerifyListener {
	private final CheckPhoneFragment fragment;

	SmsCallback(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(String code, String message) {
		fragment.authActivity.dialog.dismiss();
		if (!SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			Toast.makeText(fragment.authActivity, message, Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.authActivity.setResult(CardManageFragment.RESULT_BIND_CARD_SUCCESS);
		// commitAllowingStateLoss lets the swap go through even if the reply arrives after the
		// activity saved its state.
		fragment.authActivity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new AuthSuccessFragment()).commitAllowingStateLoss();
	}
}
