/*
 * Holds the text items for a wheel; a null array counts as empty, and an index out of range gives
 * an empty string instead of throwing.
 */
package com.talvaria.customwidget.wheelview;

import android.content.Context;

/**
 * 滚轮的数据：一组文字
 */
public class WheelAdapter {
	private Context context;
	private String[] items;

	public WheelAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return "";
		}
		return items[index];
	}
}
