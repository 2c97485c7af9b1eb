/*
 * Copies the trimmed ID number into the fragment after each edit and refreshes the submit button.
 */
package com.talvaria.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下输入的身份证号，并更新提交按钮
 */
class AuthIdCardTextListener implements TextWatcher {
	private final AuthFragment fragment;

	AuthIdCardTextListener(AuthFragment fragment) {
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
		// Trimmed, so an entry of spaces alone is stored as an empty string.
		fragment.idCard = s.toString().trim();
		fragment.updateSubmitState();
	}
}
