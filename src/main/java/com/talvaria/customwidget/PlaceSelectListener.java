/*
 * Gets the province, city, district and zip code when the place picker is confirmed.
 */
package com.talvaria.customwidget;

/**
 * 地区选择窗口确定后的回调
 */
public interface PlaceSelectListener {
	void onPlaceSelected(String province, String city, String district, String zipCode);
}
