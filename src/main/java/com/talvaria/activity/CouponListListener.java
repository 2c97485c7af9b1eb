/*
 * Rebuilds CouponListActivity's tabs when the coupon states arrive. The list is refilled, a fresh
 * pager adapter is set, the tab strip is rebound, and visibility is updated.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.CouponRequestListener;

import java.util.List;

/**
 * Coupon states arrived: one tab each, then the empty text or the pager.
 */
class CouponListListener implements CouponRequestListener {
	private final CouponListActivity activity;

	CouponListListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, List statuses) {
		// The list is cleared and refilled in place, so anything holding the coupons object sees
		// the new states.
		activity.coupons.clear();
		activity.coupons.addAll(statuses);
		// A new adapter, followed by rebinding the tab strip, makes the pager and the tabs reflect
		// the new number of states.
		activity.pagerAdapter = new CouponListActivity.MyPagerAdapter(activity, activity.getSupportFragmentManager());
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.tabStrip.setViewPager(activity.viewPager);
		activity.updateVisibility();
	}
}
