package com.talvaria.activity;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

/**
 * The cashier page's address arrived: load it. A password that is already set counts as done;
 * any other answer shows the error layout.
 */
class PayPwdWithdrawListener implements SinaPayWithdrawListener {
	private final SinaPayPwdActivity activity;

	PayPwdWithdrawListener(SinaPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_Order_Info info) {
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code) && info != null && info.getUrl().length() > 0) {
			activity.url = info.getUrl();
			activity.showPageState(1);
		} else if (SinaUrlPartPath.PAYPWD_HAS_SET.equals(code)) {
			activity.paySucceeded = true;
			activity.payManager.request();
		} else {
			activity.showPageState(0);
		}
	}
}
