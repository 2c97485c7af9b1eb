/*
 * Enables CheckPhoneFragment's next button only while the typed text holds a non-blank character,
 * re-checked after each edit.
 */
package com.talvaria.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入了验证码才可点下一步
 */
class InputWatcher implements TextWatcher {
	private final CheckPhoneFragment fragment;

	InputWatcher(CheckPhoneFragment fragment) {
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
		// Trimming first means input of only spaces, such as "  ", leaves the button disabled.
		fragment.nextButton.setEnabled(s.toString().trim().length() > 0);
	}
}
