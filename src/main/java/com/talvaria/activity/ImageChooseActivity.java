/*
 * Shows one album's images in a grid where the user picks paths up to a limit and returns them.
 * Tapping a cell toggles its path in selectedMap and updates the counter on the confirm button.
 * Confirming appends an ImageItem for each chosen path to Utility.list and returns the paths, the
 * album name, the count and the image list as the result. The limit is maxImageSize -
 * Utility.adapter_sum + 1, so it shrinks as Utility.adapter_sum grows.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ImageChooseAdapter;
import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImageChooseActivity extends ActionBarBase {

	private GridView gridView;
	ImageChooseAdapter imageAdapter;
	/**
	 * Static, so the latest album list stays reachable after this activity closes; each onCreate
	 * replaces it with the intent's list, or with an empty list if there is none.
	 */
	public static List mDataList = new ArrayList();
	private String bucketName;
	int maxImageSize;
	Button confirmButton;
	/**
	 * Maps each chosen image path to Boolean.TRUE; deselecting removes the key, so no key ever
	 * maps to false.
	 */
	HashMap selectedMap = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDataList = (List) getIntent().getSerializableExtra("image_list");
		if (mDataList == null) {
			mDataList = new ArrayList();
		}
		bucketName = getIntent().getStringExtra("buck_name");
		if (TextUtils.isEmpty(bucketName)) {
			bucketName = "请选择";
		}
		maxImageSize = getIntent().getIntExtra("can_add_image_size", 4);

		initGrid();
		bindListeners();
	}

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.image_grid);
		gridView.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageChooseAdapter(ImageChooseActivity.this,
				mDataList);
		gridView.setAdapter(imageAdapter);

		confirmButton = (Button) findViewById(R.id.image_choose_confirm);
		// The counter shows chosen/limit; for example, maxImageSize 4 and adapter_sum 2 read "0/3"
		// at the start.
		confirmButton.setText("完成(" + selectedMap.size() + "/"
				+ (maxImageSize - Utility.adapter_sum + 1) + ")");
		imageAdapter.notifyDataSetChanged();
	}

	private void bindListeners() {

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only paths mapped to TRUE are returned.
				Iterator it = selectedMap.keySet().iterator();
				List selectedImagPaths = new ArrayList();
				String path;
				while (it.hasNext()) {
					path = (String) it.next();
					// put(path, true) autoboxes to the Boolean.TRUE constant, so this identity
					// check matches every stored entry.
					if (selectedMap.get(path) == Boolean.TRUE) {
						selectedImagPaths.add(path);
					}
				}
				for (Object selected : selectedImagPaths) {
					ImageItem item = new ImageItem();
					item.sourcePath = (String) selected;
					Utility.list.add(item);
				}
				Intent intent = new Intent();
				intent.putExtra("buck_name", bucketName);
				intent.putExtra("can_add_image_size", maxImageSize); // 还剩多少照片可加
				intent.putExtra("list", (Serializable) selectedImagPaths);
				intent.putExtra("image_list", (Serializable) mDataList);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each cell view carries its image path as its tag.
				String path = String.valueOf(view.getTag());
				if (selectedMap.get(path) == Boolean.TRUE) {
					selectedMap.remove(path);
				} else {
					// A new pick is ignored once the count reaches the limit: with limit 3 and
					// three chosen, tapping an unchosen cell changes nothing, while tapping a
					// chosen one still removes it.
					if (selectedMap.size() == maxImageSize
							- Utility.adapter_sum + 1) {
						return;
					}
					selectedMap.put(path, true);
				}
				confirmButton.setText("完成(" + selectedMap.size() + "/"
						+ (maxImageSize - Utility.adapter_sum + 1) + ")");
				return;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_choose;
	}

	@Override
	protected String getActionBarTitle() {
		return "请选择照片";
	}

}
