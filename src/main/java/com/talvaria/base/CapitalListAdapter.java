/*
 * Builds capital-flow rows in code rather than from a layout. Each row is a horizontal
 * LinearLayout of four equal-width TextViews, filled from the item's trade time, type, amount and
 * status in that order.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.protobuf.P_CaptitalListItemProto.P_CaptitalListItem;

import java.util.List;

/**
 * 资金流水列表：交易时间、交易类型、交易金额、状态四列。
 */
public class CapitalListAdapter extends BaseAdapter {
	private Context context;
	private List records;

	public CapitalListAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing instead of failing.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are taken to be rows this adapter built, because the cast and the child
		// indexes 0 to 3 depend on that.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			// Padding is in raw pixels: 20 above and below, none at the sides.
			row.setPadding(0, 20, 0, 20);
			for (int i = 0; i < 4; i++) {
				// Width 0 with weight 1 splits the row evenly, giving each of the four columns a
				// quarter.
				row.addView(new TextView(context), new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		P_CaptitalListItem item = (P_CaptitalListItem) getItem(position);
		((TextView) row.getChildAt(0)).setText(item.getPTradeTime());
		((TextView) row.getChildAt(1)).setText(item.getPTradeType());
		((TextView) row.getChildAt(2)).setText(item.getPTradeAmount());
		((TextView) row.getChildAt(3)).setText(item.getPTradeStatus());
		return row;
	}
}
