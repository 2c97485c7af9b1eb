/*
 * Fills the item_invest_records row layout from P_InvestListItem entries. A row is inflated only
 * when no recycled view is given, and its three text views are rewritten on every call.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.P_InvestListItemProto.P_InvestListItem;

import java.util.List;

/**
 * 分页投资记录：每行产品名称与状态、投资日期、本金。列表按引用持有。
 */
public class InvestRecordAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public InvestRecordAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, and its current size is read on each call, so entries added
		// to it appear after notifyDataSetChanged.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_records, parent, false);
		}
		// Each element must be a P_InvestListItem, since the raw List is cast. The first text
		// reads as name then status in full-width brackets, e.g. name "A" and status "B" give
		// "A（B）", and the principal becomes text by string concatenation.
		P_InvestListItem item = (P_InvestListItem) list.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_num)).setText(item.getPName() + "（" + item.getPStatus() + "）");
		((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getPInvestDate());
		((TextView) convertView.findViewById(R.id.tv_amount)).setText(item.getPPrincipal() + "");
		return convertView;
	}
}
