/*
 * Switches the detail screen to the thumbs-up tab. It shows the list of users who liked, hides the
 * comment fragment, colours the thumbs-up label red and greys the comment label.
 */
package com.talvaria.activity;

import android.graphics.Color;
import android.view.View;

/**
 * 点“赞”：显示点赞的人，隐藏评论列表，并把“赞”标为当前
 */
class TrendDetailThumbsUpCountClickListener implements View.OnClickListener {
	private final TrendDetailActivity activity;

	TrendDetailThumbsUpCountClickListener(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commitAllowingStateLoss lets the switch go through even after the activity state was
		// saved, though such a change may not survive a restore.
		activity.getSupportFragmentManager().beginTransaction().show(activity.thumbsUpListFragment)
				.hide(activity.commentFragment).commitAllowingStateLoss();
		activity.thumbsUpLabelView.setTextColor(Color.RED);
		activity.commentLabelView.setTextColor(Color.GRAY);
	}
}
