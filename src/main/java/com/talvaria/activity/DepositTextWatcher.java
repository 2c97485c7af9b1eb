/*
 * Keeps DepositActivity.amount in step with the amount field: the inherited watcher runs first,
 * then the parsed value is stored on the activity.
 */
package com.talvaria.activity;

import android.text.Editable;

import com.talvaria.util.AmountTextWatcher;

/**
 * 充值金额输入：记下金额
 */
class DepositTextWatcher extends AmountTextWatcher {
	private final DepositActivity depositActivity;

	DepositTextWatcher(DepositActivity activity) {
		super(activity);
		depositActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		depositActivity.amount = parseAmount(s);
	}
}
