/*
 * Stores the wheel's chosen province, city and district as one string in currentValue, then closes
 * the popup.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 滚轮的确定：记下选中的省市区，关闭弹窗
 */
class AddCardConfirmClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardConfirmClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The three names are joined with no separator.
		fragment.currentValue = fragment.mCurrentProviceName + fragment.mCurrentCityName + fragment.mCurrentDistrictName;
		fragment.popupWindow.dismiss();
	}
}
