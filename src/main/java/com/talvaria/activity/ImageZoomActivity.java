/*
 * Opens a full-screen pager over the images shared with PublishActivity at the
 * "current_img_position" extra. The back button only closes the screen, while the delete button
 * changes the shared PublishActivity.mDataList and Utility.adapter_sum before returning.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talvaria.R;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the images of PublishActivity.mDataList. Delete removes the image shown and returns
 * result code 1001.
 */
public class ImageZoomActivity extends Activity {

	ViewPager viewPager;
	ImageZoomAdapter pagerAdapter;
	private RelativeLayout rootLayout;
	int currentPosition;

	List imageList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_zoom);
		rootLayout = (RelativeLayout) findViewById(R.id.image_zoom_root_layout);
		// ARGB 0x70000000 is partly transparent black.
		rootLayout.setBackgroundColor(0x70000000);
		readIntent();
		Button leftBackButton = (Button) findViewById(R.id.actionbar_back);
		leftBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		Button deleteButton = (Button) findViewById(R.id.actionbar_delete);
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Decrements the shared counter that ImageChooseActivity subtracts from its limit,
				// so the picker allows one more image afterwards.
				Utility.adapter_sum--;
				removeImage(viewPager.getCurrentItem());
				setResult(1001);
				finish();
			}
		});

		viewPager = (ViewPager) findViewById(R.id.image_zoom_viewpager);
		viewPager.setOnPageChangeListener(pageListener);
		pagerAdapter = new ImageZoomAdapter(ImageZoomActivity.this,imageList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
	}

	private void readIntent() {
		currentPosition = getIntent().getIntExtra("current_img_position", 0);
		// Points at the static list rather than copying it, so removeImage and clearImages change
		// PublishActivity.mDataList directly.
		imageList = PublishActivity.mDataList;
	}

	final void clearImages() {
		imageList.clear();
	}

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	};

	final void removeImage(int position) {
		// Removes only an existing index: with 3 images, positions 0 to 2 are removed and position
		// 3 is ignored.
		if (position + 1 <= imageList.size()) {
			imageList.remove(position);
		}
	}

}
