/*
 * Opens the tapped avatar full screen in ImageDetailActivity as a one-image list that starts at
 * its only entry.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 点会员资料的头像：有头像时全屏查看
 */
class AvatarClickListener implements View.OnClickListener {
	private final AttentionActivity activity;

	AvatarClickListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// The avatar URL is carried in the view's tag. A view with no String tag, meaning no
		// avatar, does nothing.
		if (!(tag instanceof String)) {
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		urls.add((String) tag);
		Intent intent = new Intent(activity, ImageDetailActivity.class);
		// Index 0 selects the single URL in the list built above.
		intent.putExtra(ImageDetailActivity.EXTRA_IMAGE, 0);
		intent.putStringArrayListExtra(ImageDetailActivity.EXTRA_IMAGE_LIST, urls);
		activity.startActivity(intent);
	}
}
