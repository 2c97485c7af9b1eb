/*
 * Backs the activity-center list. Each row is inflated once and then reused; its title and brief
 * are set from the item, and its picture is loaded by URL through a shared ImageLoader. The list
 * given to the constructor is kept by reference and read on every call.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;

import java.util.List;

/**
 * 活动中心的列表：每行是活动图片、标题和简介
 */
public class ActivityListAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be an ActivityShareData, or the cast in getView throws
	 * ClassCastException.
	 */
	private final List mDataList;
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;

	public ActivityListAdapter(Context context, List list) {
		mDataList = list;
		inflater = LayoutInflater.from(context);
		// The loader is obtained with the application context rather than the context passed in.
		imageLoader = ImageLoader.getInstance(context.getApplicationContext(), 100);
	}

	@Override
	public int getCount() {
		return mDataList.size();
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
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself; the parent only
			// supplies layout params.
			convertView = inflater.inflate(R.layout.item_activity_center, parent, false);
		}
		ActivityShareData item = (ActivityShareData) mDataList.get(position);
		((TextView) convertView.findViewById(R.id.tv_activity_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.tv_activity_brief)).setText(item.getBrief());
		ImageView picture = (ImageView) convertView.findViewById(R.id.iv_activity_pic);
		// Clearing first stops a recycled row from showing the previous item's picture while the
		// new one loads, or when there is none.
		picture.setImageDrawable(null);
		// A null or empty URL leaves the picture blank.
		if (item.getPicUrl() != null && item.getPicUrl().length() > 0) {
			imageLoader.displayImage(item.getPicUrl(), picture);
		}
		return convertView;
	}
}
