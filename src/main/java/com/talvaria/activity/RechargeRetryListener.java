/*
 * Second status reply after the pending case. It stores the status and shows the new title only
 * for status 1; otherwise the earlier pendingText stays.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.RechargeHttpRequest;
import com.talvaria.util.NetWorkStatus;

/**
 * 再查一次的充值结果：到账则显示说明，否则保持处理中的说明
 */
class RechargeRetryListener implements RechargeHttpRequest.RechargeListener {
	private final ChargeSuccessActivity activity;

	RechargeRetryListener(ChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, int status, String title) {
		// A failed retry leaves the pending text in place.
		if (code != NetWorkStatus.SUCCESS) {
			return;
		}
		activity.status = status;
		activity.titleView.setText(status == 1 ? title : activity.pendingText);
	}
}
