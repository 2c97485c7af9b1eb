/*
 * Shows the activity's loading dialog, then asks cardInfoRequest for the bank of the stored,
 * space-free card number.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 下一步：按卡号查询开户银行
 */
class BindBankCardSubmitClickListener implements View.OnClickListener {
	private final BindBankCardFragment fragment;

	BindBankCardSubmitClickListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.authActivity.dialog.show();
		fragment.cardInfoRequest.getBankName(fragment.cardNumber);
	}
}
