package com.talvaria.fragment;

import android.view.View;

import com.talvaria.framwork.httprequestif.CouponRequest;

import java.util.List;

/**
 * The coupons of one state arrived: fill the list, stop the spinner, show the empty text if none.
 */
class CouponListCallback implements CouponRequest.CouponListener {
	private final CouponListFragment fragment;

	CouponListCallback(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, List coupons) {
		fragment.couponList.clear();
		fragment.couponList.addAll(coupons);
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		if (fragment.loadingAnimation != null) {
			fragment.loadingAnimation.stop();
		}
		fragment.emptyText.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
