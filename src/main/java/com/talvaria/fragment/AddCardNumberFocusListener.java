/*
 * Looks up the card's bank when the number field loses focus.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 卡号输入框失去焦点时按卡号查询开户银行
 */
class AddCardNumberFocusListener implements View.OnFocusChangeListener {
	private final AddCardFragment fragment;

	AddCardNumberFocusListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String number = fragment.cardNumberEdit.getText().toString().replace(" ", "");
		// Only on focus loss with at least 16 digits after removing spaces, so a partial number
		// sends no request.
		if (!hasFocus && number.length() >= 16) {
			fragment.requestCardInfo(number);
		}
	}
}
