/*
 * Shows each selected ImageItem in a ViewPager. Every page gets a plain ImageView built on demand,
 * and that view is removed when the pager discards the page.
 */
package com.talvaria.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.BitmapUtil;

import java.util.List;

/**
 * 预览已选的图片，一页一张
 */
class ImageZoomAdapter extends PagerAdapter {
	private final Context context;
	private final List images;

	ImageZoomAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The list is raw, so each element is cast to ImageItem. The bitmap is decoded from its
		// sourcePath by BitmapUtil.loadBitmap, and get() is called on the result while the page is
		// being built.
		imageView.setImageBitmap(BitmapUtil.loadBitmap(((ImageItem) images.get(position)).sourcePath, 480, 800).get());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the ImageView returned by instantiateItem; removing it frees the page.
		container.removeView((View) object);
	}
}
