/*
 * Asks the loader to like when thumbsUpStatus is not 1 and to unlike when it is 1; the status and
 * button change only when the reply comes back.
 */
package com.talvaria.activity;

import android.view.View;

/**
 * 点赞按钮：没赞过就赞，赞过就取消；结果由TrendDetailInitRunnable处理
 */
class TrendDetailThumbsUpClickListener implements View.OnClickListener {
	private final TrendDetailActivity activity;

	TrendDetailThumbsUpClickListener(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trendDetailLoader.thumbsUp(activity.commentId, activity.thumbsUpStatus != 1);
	}
}
