/*
 * Deposit button: an amount of 0 or less is rejected with a toast. Otherwise the loading dialog is
 * shown and the deposit starts in DepositActivity.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 充值按钮：金额须大于0，然后发起充值
 */
class DepositClickListener implements View.OnClickListener {
	private final DepositActivity activity;

	DepositClickListener(DepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.amount <= 0) {
			Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown first, so it is already visible while startDeposit runs.
		activity.loadingDialog.show();
		activity.startDeposit();
	}
}
