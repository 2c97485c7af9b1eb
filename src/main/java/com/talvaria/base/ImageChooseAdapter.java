/*
 * Turns a list of ImageItem objects into square, centre-cropped ImageView cells. A cell is created
 * only when the grid offers no recycled one, and every field of the cell is then refreshed for the
 * current position.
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
 * 相册中的图片，每格的tag是图片路径；选中的图片半透明
 */
public class ImageChooseAdapter extends BaseAdapter {
	private final Context context;
	private final List mDataList;

	public ImageChooseAdapter(Context context, List images) {
		this.context = context;
		this.mDataList = images;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView read the list directly.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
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
			// 100 dp converted to pixels, so on a density of 2.0 each cell is 200 by 200 px.
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageItem item = (ImageItem) mDataList.get(position);
		imageView.setTag(item.sourcePath);
		imageView.setImageBitmap(BitmapUtil.loadBitmap(item.sourcePath, 100, 100).get());
		// Alpha is set on every bind, so a recycled cell does not keep the previous item's
		// selection look.
		imageView.setAlpha(item.isSelected ? 0.5f : 1f);
		return imageView;
	}
}
