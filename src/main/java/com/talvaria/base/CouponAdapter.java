/*
 * Shows each Coupon as a single padded TextView built in code, reusing the recycled view only when
 * it is already a TextView. The fields are protected so subclasses such as ChoiceCouponAdapter can
 * use them.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.protobuf.Coupon;

import java.util.List;

/**
 * 优惠券列表：每行显示券名和附加说明。
 */
public class CouponAdapter extends BaseAdapter {
	protected Context context;
	protected List coupons;

	public CouponAdapter(Context context, List coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any other kind of recycled view is discarded and a new TextView made.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Padding is 30 raw pixels on every side, reapplied on each call.
		text.setPadding(30, 30, 30, 30);
		Coupon coupon = (Coupon) getItem(position);
		// The display name and extra title are joined with no separator between them.
		text.setText(coupon.getDisplayName() + coupon.getExtraTitle());
		return text;
	}
}
