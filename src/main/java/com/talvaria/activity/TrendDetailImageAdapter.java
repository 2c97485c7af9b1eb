/*
 * Grid adapter for the several pictures of a trend. Each cell is a square ImageView loaded from
 * one picture URL, and a tap opens the full-screen viewer at that picture with the whole list.
 */
package com.talvaria.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 动态正文的多张附图；点一张从它开始全屏查看
 */
class TrendDetailImageAdapter extends BaseAdapter {
	private final TrendDetailActivity activity;
	/**
	 * Raw list whose elements getView casts to String, so every element must be a URL string.
	 */
	private final ArrayList picList;

	TrendDetailImageAdapter(TrendDetailActivity activity, ArrayList picList) {
		this.activity = activity;
		this.picList = picList;
	}

	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public Object getItem(int position) {
		return picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			// 90 dp converted to pixels; at a density of 2 each cell is 180 by 180 px.
			int size = (int) (90 * activity.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// A recycled cell is cleared first so the previous picture does not show while the new one
		// loads.
		imageView.setImageDrawable(null);
		activity.imageLoader.loadImage((String) picList.get(position), imageView);
		// The listener is set on every bind so a recycled cell opens its current position, not the
		// one it had before.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openImageDetail(position, picList);
			}
		});
		return imageView;
	}
}
