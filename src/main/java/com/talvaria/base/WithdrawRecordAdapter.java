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
 * 账户余额页的提现记录：每行订单号、时间、金额。列表按引用持有，改动后调用 notifyDataSetChanged。
 */
public class WithdrawRecordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList list;

	public WithdrawRecordAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_records, parent, false);
		}
		Sina_ChargeWithdrawItem item = (Sina_ChargeWithdrawItem) list.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_num)).setText(String.format(
				context.getResources().getString(R.string.order_num), item.getOrderId()));
		((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.tv_amount)).setText(item.getAmount() + "");
		return convertView;
	}
}
