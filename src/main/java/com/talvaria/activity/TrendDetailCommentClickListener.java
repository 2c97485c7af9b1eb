/*
 * Switches the detail screen to the comment tab. It shows the comment fragment, hides the
 * thumbs-up list, colours the comment label red and greys the thumbs-up label.
 */
package com.talvaria.activity;

import android.graphics.Color;
import android.view.View;

/**
 * 点“评论”：显示评论列表，隐藏点赞列表，并把“评论”标为当前
 */
class TrendDetailCommentClickListener implements View.OnClickListener {
	private final TrendDetailActivity activity;

	TrendDetailCommentClickListener(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commitAllowingStateLoss lets the switch go through even after the activity state was
		// saved, though such a change may not survive a restore.
		activity.getSupportFragmentManager().beginTransaction().show(activity.commentFragment)
				.hide(activity.thumbsUpListFragment).commitAllowingStateLoss();
		activity.commentLabelView.setTextColor(Color.RED);
		activity.thumbsUpLabelView.setTextColor(Color.GRAY);
	}
}
