/*
 * Handles taps in the publish page's photo grid. The cell just past the last photo, at index
 * getDataCount(), is the add cell.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 发布页的图片格：点“添加”格（最多4张）选择拍照或相册，点图片则预览
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	private final PublishActivity activity;

	PhotoItemClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.getDataCount()) {
			// With four photos already picked, the add cell does nothing.
			if (activity.getDataCount() < 4) {
				activity.startActivity(new Intent(activity, MorePhotoSelectDialog.class));
			}
		} else {
			Intent intent = new Intent(activity, ImageZoomActivity.class);
			// The preview opens at the tapped index.
			intent.putExtra("current_img_position", position);
			activity.startActivity(intent);
		}
	}
}
