/*
 * Binds net value history items to list rows. Recycled row views are reused, and each field is
 * formatted for display.
 */
package com.talvaria.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.HistoryNetvalueItemProto.HistoryNetvalueItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 历史净值列表：日期、单位净值、累计净值、涨跌幅。
 */
class NetValueHistoryAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List items;
	/**
	 * One formatter serves the whole adapter. It uses the device's default time zone, so the date
	 * shown for a time near midnight depends on the phone's setting.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	NetValueHistoryAdapter(ActivityNetValueHistory activity, Context context, List items) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so getItem and getView are not asked for any.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_net_value_history, parent, false);
		}
		// publishTime is taken as seconds and multiplied by 1000 to get the milliseconds that Date
		// expects.
		HistoryNetvalueItem item = (HistoryNetvalueItem) items.get(position);
		((TextView) convertView.findViewById(R.id.history_date))
				.setText(dateFormat.format(new Date(item.getPublishTime() * 1000L)));
		((TextView) convertView.findViewById(R.id.history_net_value)).setText(String.format("%.4f", item.getNetValue()));
		((TextView) convertView.findViewById(R.id.history_total_value)).setText(String.format("%.4f", item.getTotalValue()));
		TextView upRange = (TextView) convertView.findViewById(R.id.history_up_range);
		// %% prints a literal percent sign, so 1.234 shows as 1.23%. The default locale picks the
		// decimal separator.
		upRange.setText(String.format("%.2f%%", item.getUpRange()));
		// Negative changes are drawn in green; zero and positive ones in red.
		upRange.setTextColor(item.getUpRange() < 0 ? Color.parseColor("#2E9E3E") : Color.parseColor("#D9381E"));
		return convertView;
	}
}
