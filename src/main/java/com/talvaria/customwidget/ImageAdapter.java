package com.talvaria.customwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;

/**
 * Adapter of the home page banners: the three banner images repeated without end, so the gallery
 * can keep moving forward, with one dot per banner in the given layout, the current one marked.
 */
public class ImageAdapter extends BaseAdapter {
	private static final int[] BANNERS = { R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3 };
	private Context context;
	private LinearLayout points;

	public ImageAdapter(Context context, LinearLayout points) {
		this.context = context;
		this.points = points;
		if (points != null) {
			points.removeAllViews();
			int size = (int) (8 * context.getResources().getDisplayMetrics().density);
			for (int i = 0; i < BANNERS.length; i++) {
				View point = new View(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.leftMargin = size / 2;
				lp.rightMargin = size / 2;
				points.addView(point, lp);
			}
			setSelectedPoint(0);
		}
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return BANNERS[position % BANNERS.length];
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
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		imageView.setImageResource(BANNERS[position % BANNERS.length]);
		return imageView;
	}

	/** Marks the dot of the banner at this gallery position. */
	public void setSelectedPoint(int position) {
		if (points == null) {
			return;
		}
		for (int i = 0; i < points.getChildCount(); i++) {
			points.getChildAt(i).setBackgroundResource(
					i == position % BANNERS.length ? R.drawable.dot_sel : R.drawable.dot_nor);
		}
	}
}
