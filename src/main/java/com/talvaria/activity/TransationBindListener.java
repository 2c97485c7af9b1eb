package com.talvaria.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayBindListener;

/**
 * First link of the recharge / withdraw chain. Made when the user submits: it takes the typed
 * amount and shows the progress dialog; once the Sina member account is open the pay-password
 * step follows.
 */
class TransationBindListener implements SinaPayBindListener {
	private final TransationActivity activity;

	TransationBindListener(TransationActivity activity) {
		this.activity = activity;
		String text = activity.amountEdit.getText().toString();
		try {
			activity.amount = TextUtils.isEmpty(text) ? 0.0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			activity.amount = 0.0;
		}
		activity.progressDialog.show();
	}

	@Override
	public void onFinish(boolean success, String message) {
		if (success) {
			activity.startWithdrawRequest();
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, TextUtils.isEmpty(message) ? "开通新浪支付账户失败" : message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
