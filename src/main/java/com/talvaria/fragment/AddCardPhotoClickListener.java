/*
 * Moves focus to the card number field and asks the input method to show the keyboard for it.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 卡号旁的按钮：转到卡号输入并弹出键盘
 */
class AddCardPhotoClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardPhotoClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first so the keyboard opens for this field.
		fragment.cardNumberEdit.requestFocus();
		fragment.inputMethodManager.showSoftInput(fragment.cardNumberEdit, 0);
	}
}
