/*
 * Caps the comment field using the activity's own character count. Characters before the cursor
 * are removed one at a time until the count fits, then the remaining-count display is refreshed.
 */
package com.talvaria.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论输入框：超过60字（ASCII记半个字）时删去光标前的字，再更新剩余字数。
 */
class CommentInputWatcher implements TextWatcher {
	private final ManagerCommentListActivity activity;

	CommentInputWatcher(ManagerCommentListActivity activity) {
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
		int cursor = activity.inputEdit.getSelectionStart();
		// One character is deleted per pass, so the count is checked again after each removal.
		while (activity.countChars(s) > 60 && s.length() > 0) {
			// When the cursor is at the start, or there is no selection (-1), deletion moves to
			// the end of the text.
			if (cursor <= 0) {
				cursor = s.length();
			}
			s.delete(cursor - 1, cursor);
			cursor--;
		}
		activity.updateRemainCount();
	}
}
