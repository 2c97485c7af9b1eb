package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ActionRequest;
import com.talvaria.util.NetWorkStatus;

/**
 * Lottery info after a purchase: the chances go to counter and the text to the invite line; with
 * no chance left the plain success info is loaded instead.
 */
class LotteryCallback implements ActionRequest.ActionListener {
	private final BuySuccessActivity activity;

	LotteryCallback(BuySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, String text, int count) {
		if (code != NetWorkStatus.SUCCESS) {
			return;
		}
		activity.counter = count;
		if (count > 0) {
			activity.inviteText.setText(text);
		} else {
			activity.loadSuccessInfo();
		}
	}
}
