/*
 * Click handler for the place picker's confirm button: it passes the window's current province,
 * city, district and zip code to its listener, if one is set, then dismisses the popup.
 */
package com.talvaria.customwidget;

import android.view.View;

/**
 * 地区选择窗口的确定：把当前选中的省市区交给监听，并关闭窗口
 */
class PlaceConfirmClickListener implements View.OnClickListener {
	private final PlaceSelectWindow window;

	PlaceConfirmClickListener(PlaceSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		if (window.listener != null) {
			window.listener.onPlaceSelected(window.mCurrentProviceName, window.mCurrentCityName,
					window.mCurrentDistrictName, window.mCurrentZipCode);
		}
		window.popupWindow.dismiss();
	}
}
