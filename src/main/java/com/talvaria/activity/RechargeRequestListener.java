/*
 * First recharge-status reply. On a successful call it stores the status and shows the title.
 * Status 0 means pending, so the title is kept as pendingText and a retry query starts.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.RechargeHttpRequest;
import com.talvaria.util.NetWorkStatus;

/**
 * 充值结果：显示说明；仍在处理中时再查一次
 */
class RechargeRequestListener implements RechargeHttpRequest.RechargeListener {
	private final ChargeSuccessActivity activity;

	RechargeRequestListener(ChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, int status, String title) {
		// Failed calls change nothing on screen.
		if (code != NetWorkStatus.SUCCESS) {
			return;
		}
		activity.status = status;
		activity.titleView.setText(title);
		if (status == 0) {
			activity.pendingText = title;
			activity.loadRetryRequest();
		}
	}
}
