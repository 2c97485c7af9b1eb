/*
 * Cleans the phone field after each edit. One non-digit is removed per pass, and the text is
 * trimmed only on a pass that finds none; pasting "13a800138000123" first loses the 'a', then a
 * later pass cuts the 14 digits to 11.
 */
package com.talvaria.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入框：只留数字，最多11位。
 */
class PhoneTextWatcher implements TextWatcher {
	/**
	 * The activity argument is not kept; the watcher works only on the Editable it is given.
	 */
	PhoneTextWatcher(PhoneActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable edt) {
		// Deleting inside afterTextChanged calls this watcher again until the text is clean.
		for (int i = 0; i < edt.length(); i++) {
			if (!Character.isDigit(edt.charAt(i))) {
				edt.delete(i, i + 1);
				// Returning right after one deletion keeps the loop from skipping the character
				// that moved into slot i.
				return;
			}
		}
		if (edt.length() > 11) {
			edt.delete(11, edt.length());
		}
	}
}
