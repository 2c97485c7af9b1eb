/*
 * Binds P_ReturnPlanListItem entries to the item_return_plan row. A row is inflated only when no
 * recycled one is given, and its name, date, principal and profit are rewritten every time.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.P_ReturnPlanListItemProto.P_ReturnPlanListItem;

import java.util.List;

/**
 * 回款计划列表：产品名、回款日期、本金、收益。
 */
public class ReturnPlanAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List items;

	public ReturnPlanAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_return_plan, parent, false);
		}
		// Principal and profit are formatted with two decimals between fixed labels, e.g. 1000.5
		// becomes 本金1000.50元. String.format uses the default locale, so the decimal mark follows
		// it.
		P_ReturnPlanListItem item = (P_ReturnPlanListItem) items.get(position);
		((TextView) convertView.findViewById(R.id.return_plan_name)).setText(item.getPName());
		((TextView) convertView.findViewById(R.id.return_plan_date)).setText(item.getPReturnDate());
		((TextView) convertView.findViewById(R.id.return_plan_principal)).setText("本金" + String.format("%.2f", item.getPPrincipal()) + "元");
		((TextView) convertView.findViewById(R.id.return_plan_profit)).setText("收益" + String.format("%.2f", item.getPProfit()) + "元");
		return convertView;
	}
}
