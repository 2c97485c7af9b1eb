/*
 * Keeps the fragment's cardNum equal to the typed text with every space removed, e.g. 1234 5678
 * becomes 12345678.
 */
package com.talvaria.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下确认输入的卡号（去掉空格）
 */
class BankCardInfoNumberTextListener implements TextWatcher {
	private final BankCardInfoFragment fragment;

	BankCardInfoNumberTextListener(BankCardInfoFragment fragment) {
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
		fragment.cardNum = s.toString().replace(" ", "");
	}
}
