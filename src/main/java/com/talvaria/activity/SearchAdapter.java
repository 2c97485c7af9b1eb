/*
 * Adapts SearchActivity.searchResults into recycled rows, reading the list and imageLoader on each
 * call. Every entry is cast to P_ProductListItem.
 */
package com.talvaria.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;

/**
 * 搜索结果：每行是产品名、简介和产品图片。在SearchActivity的字段初始化时创建，
 * 所以结果列表和图片加载器都在用到时才从activity取。
 */
class SearchAdapter extends BaseAdapter {
	private final SearchActivity activity;

	SearchAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of throwing.
		return activity.searchResults == null ? 0 : activity.searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		// The list view asks only for positions below getCount, so a null list is never reached
		// here.
		return activity.searchResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item, parent, false);
		}
		P_ProductListItem item = (P_ProductListItem) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getPName());
		((TextView) convertView.findViewById(R.id.tv_summmary)).setText(item.getPSummary());
		ImageView picture = (ImageView) convertView.findViewById(R.id.type);
		// Cleared first so a recycled row does not keep the previous product's picture.
		picture.setImageDrawable(null);
		// With no loader or an empty URL, the picture stays blank.
		if (activity.imageLoader != null && item.getPPicURL() != null && item.getPPicURL().length() > 0) {
			activity.imageLoader.displayImage(item.getPPicURL(), picture);
		}
		return convertView;
	}
}
