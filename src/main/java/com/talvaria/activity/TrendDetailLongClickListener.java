/*
 * Copies the trend text to the clipboard on a long press, with the label trend, and confirms with
 * a toast.
 */
package com.talvaria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 长按正文：复制到剪贴板
 */
class TrendDetailLongClickListener implements View.OnLongClickListener {
	private final TrendDetailActivity activity;

	TrendDetailLongClickListener(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("trend", activity.trendTextView.getText()));
		Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
		// Returning true consumes the long press, so no click fires after it.
		return true;
	}
}
