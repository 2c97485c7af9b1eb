/*
 * Clears the search field on an ACTION_UP inside the right-hand icon area.
 */
package com.talvaria.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 点在输入框右侧的清除图标上时清空输入
 */
class SearchTouchListener implements View.OnTouchListener {
	private final SearchActivity activity;

	SearchTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		EditText input = activity.searchInput;
		// Index 2 is the right compound drawable; with none set, the touch is never handled.
		Drawable clear = input.getCompoundDrawables()[2];
		if (clear != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= input.getWidth() - input.getPaddingRight() - clear.getBounds().width()) {
			input.setText("");
			return true;
		}
		// Returning false lets the EditText handle the touch normally.
		return false;
	}
}
