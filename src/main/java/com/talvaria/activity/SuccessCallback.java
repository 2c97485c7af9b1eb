/*
 * Puts the purchase-success text from the server into the activity's text field and the invite
 * line.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ActionRequest;
import com.talvaria.util.NetWorkStatus;

/**
 * Plain purchase-success info: its text goes to the invite line.
 */
class SuccessCallback implements ActionRequest.ActionListener {
	private final BuySuccessActivity activity;

	SuccessCallback(BuySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, String text, int count) {
		// Any other code leaves the earlier text in place.
		if (code == NetWorkStatus.SUCCESS) {
			activity.text = text;
			activity.inviteText.setText(text);
		}
	}
}
