/*
 * Stores the selected province and city, shows them joined in the region field and refreshes the
 * submit button; district and zip code are ignored.
 */
package com.talvaria.fragment;

import com.talvaria.customwidget.PlaceSelectListener;

/**
 * 选定开户地区：记下省市并显示，更新提交按钮
 */
class BindBankCardPlaceSelectListener implements PlaceSelectListener {
	private final BindBankCardFragment fragment;

	BindBankCardPlaceSelectListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPlaceSelected(String province, String city, String district, String zipCode) {
		// Null names become empty strings, so the joined text never shows the word null.
		fragment.province = province == null ? "" : province;
		fragment.city = city == null ? "" : city;
		fragment.regionEdit.setText(fragment.province + fragment.city);
		fragment.updateSubmitState();
	}
}
