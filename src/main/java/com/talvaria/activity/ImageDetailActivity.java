/*
 * Shows a list of image URLs from the intent in a full-screen swipeable viewer, with one indicator
 * dot per image. The pager opens at the index given in EXTRA_IMAGE, and each page change moves the
 * selected dot from the old index to the new one. A long press opens ContextMenuActivity for the
 * URL at currentIndex with request code 14. The image loader and the URL list are exposed through
 * public getters.
 */
package com.talvaria.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends FragmentActivity implements
View.OnLongClickListener {

	public static final String EXTRA_IMAGE = "extra_image";
	public static final String EXTRA_IMAGE_LIST = "extra_image_list";
	private ImageLoader imageWorker;
	private ViewPager viewPager;
	private ImagePagerAdapter pagerAdapter;

	private List urlList = new ArrayList();
	int currentIndex;// 当前展示图片的index
	LinearLayout indicatorLayout;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_detail_pager);
		TalvaRia.getInstance().setPicDisplayedFlag(true);
		urlList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
		// EXTRA_IMAGE carries the starting index; it defaults to 0 when none was given.
		currentIndex = getIntent().getIntExtra(EXTRA_IMAGE, 0);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The loader size is the longer screen edge, so a 1080x1920 display uses 1920 in either
		// orientation.
		int longest = (dm.heightPixels > dm.widthPixels) ? dm.heightPixels
				: dm.widthPixels;
		imageWorker = ImageLoader.getInstance(getApplicationContext(), longest);

		indicatorLayout = (LinearLayout) findViewById(R.id.img_detail_point);
		initIndicators();
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The page count equals the number of URLs.
		pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urlList.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager
				.setPageMargin((int) getResources().getDimension(R.dimen.x30));

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (currentIndex != -1)
			viewPager.setCurrentItem(currentIndex);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// This must run before currentIndex is updated so the previously selected dot gets
				// reset; the indexes line up because initIndicators adds one dot per URL, in
				// order.
				indicatorLayout.getChildAt(currentIndex).setBackgroundResource(
						R.drawable.bg_point_unselect);
				currentIndex = position;
				indicatorLayout.getChildAt(position).setBackgroundResource(
						R.drawable.bg_point_select);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Adds a 6dp square dot with a 4dp left margin for each URL, all unselected, then marks the
	 * dot at currentIndex, so currentIndex must already have been read from the intent.
	 */
	private void initIndicators() {
		for (int i = 0; i < urlList.size(); i++) {
			View indicatorView = new View(ImageDetailActivity.this);
			int size = Utility.dip2px(ImageDetailActivity.this, 6);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					size, size);
			params.leftMargin = Utility.dip2px(ImageDetailActivity.this, 4);
			indicatorView.setLayoutParams(params);
			indicatorView.setBackgroundResource(R.drawable.bg_point_unselect);
			indicatorLayout.addView(indicatorView);
		}
		indicatorLayout.getChildAt(currentIndex).setBackgroundResource(
				R.drawable.bg_point_select);
	}

	public ImageLoader getImageWorker() {
		return imageWorker;
	}

	/**
	 * Returns the activity's own list rather than a copy, so any change a caller makes shows up
	 * here.
	 */
	public List<String> getUrlList() {
		return urlList;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onLongClick(View v) {
		startActivityForResult(new Intent(this, ContextMenuActivity.class)
				.putExtra("url", (String) urlList.get(currentIndex)),
				14);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
