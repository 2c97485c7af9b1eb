/*
 * Checks the withdraw amount against the range from 3 up to the balance. Only then does it show
 * the loading dialog and start the withdrawal.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 提现按钮：金额须在3元与余额之间
 */
class SubmitClickListener implements View.OnClickListener {
	private final WithdrawActivity activity;

	SubmitClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.withdrawAmount < 3 || activity.withdrawAmount > activity.balance) {
			// With a balance under 3 no amount can pass, so that case gets its own message;
			// otherwise it asks for an amount from 3 to the balance.
			Toast.makeText(activity, activity.balance < 3 ? "您的余额少于3元无法提现" : "请输入3元-" + activity.balance + "元的金额",
					Toast.LENGTH_SHORT).show();
			return;
		}
		activity.loadingDialog.show();
		activity.withdraw();
	}
}
