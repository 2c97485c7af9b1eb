/*
 * Opens CouponDetailActivity for the tapped coupon, passing its fields, read from the fragment's
 * couponList, as intent extras.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvaria.customwidget.CouponDetailActivity;
import com.talvaria.protobuf.Coupon;

/**
 * A coupon of the list: its detail.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private final CouponListFragment fragment;

	CouponItemClickListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the list's header rows, so those are subtracted: with one header,
		// position 3 is coupon index 2, and a tap on the header gives a negative index.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Also ignores a tap below the last coupon, or one made after the list shrank.
		if (index < 0 || index >= fragment.couponList.size()) {
			return;
		}
		Coupon coupon = (Coupon) fragment.couponList.get(index);
		Intent intent = new Intent(fragment.getActivity(), CouponDetailActivity.class);
		intent.putExtra("display_name", coupon.getDisplayName());
		intent.putExtra("extra_title", coupon.getExtraTitle());
		intent.putExtra("coupon_id", coupon.getCouponID());
		intent.putExtra("type_name", coupon.getTypeName());
		intent.putExtra("remark", coupon.getRemark());
		intent.putExtra("reason", coupon.getReason());
		intent.putExtra("availability", coupon.getAvailability());
		fragment.startActivity(intent);
	}
}
