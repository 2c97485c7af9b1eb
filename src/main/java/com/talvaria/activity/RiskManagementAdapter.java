/*
 * Backs the risk page list with a fixed array of drawable ids. Each bitmap is decoded on its first
 * display and cached in a parallel array, so scrolling back does not decode again.
 */
package com.talvaria.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvaria.R;

/**
 * 风险管理页：每行一张图（RGB_565 解码，见 RiskManagementActivity.loadBitmap）。
 */
class RiskManagementAdapter extends BaseAdapter {
	private final Context context;
	private final Integer[] iconIds;
	/**
	 * Same length and index as iconIds. A slot stays null until that row is first shown, and
	 * decoded bitmaps are kept for the adapter's lifetime.
	 */
	private final Bitmap[] bitmaps;

	/**
	 * The activity argument is not stored.
	 */
	RiskManagementAdapter(Context context, RiskManagementActivity activity, Integer[] iconIds) {
		this.context = context;
		this.iconIds = iconIds;
		this.bitmaps = new Bitmap[iconIds.length];
	}

	@Override
	public int getCount() {
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return iconIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_risk_management, parent, false);
		}
		if (bitmaps[position] == null) {
			bitmaps[position] = RiskManagementActivity.loadBitmap(context, iconIds[position]);
		}
		((ImageView) convertView).setImageBitmap(bitmaps[position]);
		return convertView;
	}
}
