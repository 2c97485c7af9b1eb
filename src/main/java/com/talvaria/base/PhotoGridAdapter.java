/*
 * Shows the chosen ImageItem photos as 80 dp square cells, followed by one extra add cell at the
 * position just past the list's end. A photo cell loads its bitmap from sourcePath with a 100 by
 * 100 request, and the add cell uses the platform's ic_input_add icon.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.BitmapUtil;

import java.util.List;

/**
 * 发布动态时已选的图片，最后加一格“添加图片”
 */
public class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private final List mDataList;

	public PhotoGridAdapter(Context context, List photos) {
		this.context = context;
		this.mDataList = photos;
	}

	/** 图片数加上“添加”格 */
	@Override
	public int getCount() {
		// A null list still gives one cell, the add cell, and three photos give four cells.
		return (mDataList == null ? 0 : mDataList.size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions 0 to size-1 return the photo, and the last position returns null.
		return position < mDataList.size() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			int size = (int) (80 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Both branches set an image, so a recycled add cell never keeps a photo from an earlier
		// position.
		if (mDataList != null && position < mDataList.size()) {
			imageView.setImageBitmap(BitmapUtil.loadBitmap(((ImageItem) mDataList.get(position)).sourcePath, 100, 100).get());
		} else {
			imageView.setImageResource(android.R.drawable.ic_input_add);
		}
		return imageView;
	}
}
