/*
 * Hides the soft keyboard, then opens the province, city and district wheel anchored on the
 * clicked view.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 开户地区：收起键盘，弹出省市区滚轮
 */
class AddCardRegionClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardRegionClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is closed first so it does not overlap the popup.
		fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		fragment.showPlaceWindow(v);
	}
}
