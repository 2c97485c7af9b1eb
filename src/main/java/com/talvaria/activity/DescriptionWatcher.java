/*
 * Limits the post text to MAX_LENGTH characters and shows a live character counter on the
 * activity's photoCountView.
 */
package com.talvaria.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 发布动态的正文：最多140字，id_msg_img_count显示“字数/140”
 */
class DescriptionWatcher implements TextWatcher {
	static final int MAX_LENGTH = 140;
	private final PublishActivity activity;

	DescriptionWatcher(PublishActivity activity) {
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
		// Text over 140 characters is cut back to 140; a 150-character paste loses indexes 140 to
		// 149. The delete fires this watcher again, and that call only updates the counter.
		if (s.length() > MAX_LENGTH) {
			s.delete(MAX_LENGTH, s.length());
		}
		activity.photoCountView.setText(s.length() + "/" + MAX_LENGTH);
	}
}
