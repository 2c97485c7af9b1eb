/*
 * A tap anywhere on the confirm row acts as a click on confirmButton, running that button's
 * listener.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 点确认一行与点确认按钮相同
 */
class BankCardInfoConfirmLayoutClickListener implements View.OnClickListener {
	private final BankCardInfoFragment fragment;

	BankCardInfoConfirmLayoutClickListener(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmButton.performClick();
	}
}
