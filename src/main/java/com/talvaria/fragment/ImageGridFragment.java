/*
 * Lists the device's videos in a three-column grid of thumbnails, newest first, and hands the
 * tapped one back as the activity's result. onCreateView queries the media store once and fills
 * two parallel lists, paths and durations, so index i in both belongs to the same video. The
 * adapter reads paths, and the click handler reads both lists by position before finishing the
 * activity with RESULT_OK.
 */
package com.talvaria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备上的视频（新的在前）；点一个视频，把路径"path"和时长"dur"（秒）返回给聊天页
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Kept the same length and order as durations, index for index.
	 */
	private final List<String> paths = new ArrayList<String>();
	private final List<Integer> durations = new ArrayList<Integer>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION }, null, null,
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
				// The duration column is in milliseconds, and integer division turns it into whole
				// seconds, so 95400 becomes 95.
				durations.add(cursor.getInt(1) / 1000);
			}
			cursor.close();
		}
		GridView gridView = new GridView(getActivity());
		gridView.setNumColumns(3);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public Object getItem(int position) {
				return paths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = (ImageView) convertView;
				if (imageView == null) {
					imageView = new ImageView(getActivity());
					// Tiles are 100 dp square: at a density of 3.0 that is 300 pixels.
					int size = (int) (100 * getResources().getDisplayMetrics().density);
					imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// A recycled view keeps its size but always gets the thumbnail of the current
				// position.
				imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(paths.get(position),
						MediaStore.Video.Thumbnails.MINI_KIND));
				return imageView;
			}
		});
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("path", paths.get(position));
		intent.putExtra("dur", durations.get(position));
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
