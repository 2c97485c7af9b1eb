/*
 * Lists the image albums from ImageBucketHelper. When one is tapped, the album is marked selected
 * and ImageChooseActivity starts with that album's name, its images and the remaining image count;
 * this activity then closes. The count comes from the "can_add_image_size" extra and defaults to
 * 4.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ImageBucketAdapter;
import com.talvaria.protobuf.ImageBucket;
import com.talvaria.util.ImageBucketHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBucketChooseActivity extends ActionBarBase {

	private ImageBucketHelper imageManager;
	private ListView listView;
	private ImageBucketAdapter bucketAdapter;
	int maxImageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.imageManager = ImageBucketHelper.getInstance(getApplicationContext());
		this.loadBuckets();

		this.initViews();
	}

	/**
	 * loadBuckets replaces this with the helper's list, and the adapter is built from that
	 * replacement, so loadBuckets must run before initViews.
	 */
	List bucketList = new ArrayList();

	private void loadBuckets() {
		bucketList = imageManager.getImageBuckets(true);
		maxImageSize = getIntent().getIntExtra("can_add_image_size", 4);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.bucket_listview);
		bucketAdapter = new ImageBucketAdapter(ImageBucketChooseActivity.this, bucketList);
		listView.setAdapter(bucketAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				selectBucket(position);
				Intent intent = new Intent();
				intent.putExtra("buck_name", ((ImageBucket)bucketAdapter.getItem(position)).bucketName);
				intent.putExtra("can_add_image_size", maxImageSize);
				intent.putExtra("image_list",
						(Serializable) ((ImageBucket) bucketAdapter.getItem(position)).imageList);
				// The same intent is set as the result and then retargeted to ImageChooseActivity,
				// carrying the bucket name, the count and the image list as extras.
				setResult(RESULT_OK, intent);
				startActivity(intent.setClass(ImageBucketChooseActivity.this, ImageChooseActivity.class));
				finish();
			}
		});
	}

	/**
	 * Leaves exactly one bucket selected, the one at position, and clears every other flag before
	 * the adapter redraws.
	 */
	final void selectBucket(int position) {
		int N = bucketList.size();
		for (int i = 0; i != N; ++i) {
			if (i == position) {
				((ImageBucket) bucketList.get(i)).selected = true;
			} else {
				((ImageBucket) bucketList.get(i)).selected = false;
			}
		}
		bucketAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bucket_choose;
	}

	@Override
	protected String getActionBarTitle() {
		return "请选择相册";
	}

}
