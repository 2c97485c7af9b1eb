/*
 * Handles a tap on the single picture of a trend by opening the full-screen viewer at index 0 of
 * the activity's picture list.
 */
package com.talvaria.activity;

import android.view.View;

/**
 * 点唯一的附图：全屏查看
 */
class TrendDetailImageClickListener implements View.OnClickListener {
	private final TrendDetailActivity activity;

	TrendDetailImageClickListener(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openImageDetail(0, activity.picList);
	}
}
