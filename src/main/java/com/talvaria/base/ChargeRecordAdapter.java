/*
 * Shows charge or withdrawal records from Sina_ChargeWithdrawItem elements. Rows are inflated from
 * a chosen layout and reused, and their order number, time and amount are set each time. The
 * layout is fixed at construction, so one class serves both record lists.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem;

import java.util.ArrayList;

/**
 * 账户余额页的充值记录：每行订单号、时间、金额。列表按引用持有，改动后调用 notifyDataSetChanged。
 */
public class ChargeRecordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList list;
	private int layout;

	public ChargeRecordAdapter(Context context, ArrayList list) {
		this(context, list, R.layout.item_recharge_records);
	}

	/** 行布局另给：提现记录的行与充值记录相同 */
	ChargeRecordAdapter(Context context, ArrayList list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// The list must be non-null; unlike the other adapters, there is no null check here.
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
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		// Every element must be a Sina_ChargeWithdrawItem, or the cast throws.
		Sina_ChargeWithdrawItem item = (Sina_ChargeWithdrawItem) list.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_num)).setText(String.format(
				context.getResources().getString(R.string.order_num), item.getOrderId()));
		((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.tv_amount)).setText(item.getAmount() + "");
		return convertView;
	}
}
