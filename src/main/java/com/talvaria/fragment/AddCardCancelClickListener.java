/*
 * Closes the region wheel popup without recording a selection, so currentValue keeps its previous
 * value.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 滚轮的取消：只关闭弹窗
 */
class AddCardCancelClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardCancelClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}
