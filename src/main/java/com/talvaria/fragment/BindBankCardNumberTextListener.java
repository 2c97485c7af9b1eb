/*
 * Stores the typed card number without spaces and refreshes the submit button after every edit.
 */
package com.talvaria.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下输入的卡号（去掉空格），并更新提交按钮
 */
class BindBankCardNumberTextListener implements TextWatcher {
	private final BindBankCardFragment fragment;

	BindBankCardNumberTextListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every space is removed, e.g. 1234 5678 becomes 12345678, so grouping does not count
		// toward the length.
		fragment.cardNumber = s.toString().replace(" ", "");
		fragment.updateSubmitState();
	}
}
