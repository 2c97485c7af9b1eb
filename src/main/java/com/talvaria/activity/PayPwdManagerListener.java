package com.talvaria.activity;

import com.talvaria.framwork.sinapayif.SinaPayManagerListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;

/**
 * After the password was set the account is queried: when it answers, the verification is
 * complete (authType 0), so leaving the screen opens the wizard's last step.
 */
class PayPwdManagerListener implements SinaPayManagerListener {
	private final SinaPayPwdActivity activity;

	PayPwdManagerListener(SinaPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_MyAccountDetailInfo info) {
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			activity.authType = 0;
		}
		activity.onBackPressed();
	}
}
