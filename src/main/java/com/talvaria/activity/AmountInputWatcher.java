/*
 * Keeps WithdrawActivity's withdrawAmount in step with the amount field, and lets the withdrawal
 * be submitted only for a positive amount.
 */
package com.talvaria.activity;

import android.text.Editable;

import com.talvaria.util.AmountTextWatcher;

/**
 * 提现金额输入：记下金额，有金额时才可提交
 */
class AmountInputWatcher extends AmountTextWatcher {
	private final WithdrawActivity withdrawActivity;

	AmountInputWatcher(WithdrawActivity activity) {
		super(activity);
		withdrawActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		withdrawActivity.withdrawAmount = parseAmount(s);
		// A parsed amount of 0 or less keeps the submit button disabled. The button is
		// re-evaluated on every edit.
		withdrawActivity.submitButton.setEnabled(withdrawActivity.withdrawAmount > 0);
	}
}
