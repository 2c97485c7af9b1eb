/*
 * Hides the soft keyboard, then shows the region picker popup anchored on the clicked view.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 开户地区：收起键盘，弹出地区选择
 */
class BindBankCardRegionClickListener implements View.OnClickListener {
	private final BindBankCardFragment fragment;

	BindBankCardRegionClickListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		fragment.placeSelectWindow.show(v);
	}
}
