/*
 * Calls updateClearIcon after every edit with whether the field is non-empty, so typing, deleting
 * and the clear touch all keep the icon in step.
 */
package com.talvaria.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框有文字时显示右侧的清除图标，没有文字时去掉
 */
class SearchTextWatcher implements TextWatcher {
	private final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateClearIcon(s.length() > 0);
	}
}
