/*
 * Click handler for the place picker's cancel button: it dismisses the window's popup and tells no
 * listener.
 */
package com.talvaria.customwidget;

import android.view.View;

/**
 * 地区选择窗口的取消：只关闭窗口
 */
class PlaceCancelClickListener implements View.OnClickListener {
	private final PlaceSelectWindow window;

	PlaceCancelClickListener(PlaceSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.popupWindow.dismiss();
	}
}
