/*
 * Shows one image loaded from the URL in the PICTURE_URL extra, with the PICTURE_TITLE extra as
 * its action bar title. A missing or empty URL leaves the image view unloaded.
 */
package com.talvaria.customwidget;

import android.os.Bundle;
import android.widget.ImageView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.imagecache.ImageLoader;

/**
 * 查看一张大图：PICTURE_URL 为图片地址，PICTURE_TITLE 为标题。
 */
public class ZoomableImageActivity extends ActionBarBase {
	public static final String PICTURE_URL = "picture_url";
	public static final String PICTURE_TITLE = "picture_title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = (ImageView) findViewById(R.id.zoomable_image);
		String url = getIntent().getStringExtra(PICTURE_URL);
		if (url != null && !url.equals("")) {
			ImageLoader imageLoader = ImageLoader.getInstance(this, -1, -1);
			imageLoader.setImageSize(10000, 10000);
			imageLoader.displayImage(url, imageView);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zoomable_image;
	}

	@Override
	protected String getActionBarTitle() {
		// A missing extra gives a null title.
		return getIntent().getStringExtra(PICTURE_TITLE);
	}
}
