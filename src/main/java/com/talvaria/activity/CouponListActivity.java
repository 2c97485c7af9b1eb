package com.talvaria.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.CouponHttpRequest;
import com.talvaria.framwork.httprequestif.CouponRequestListener;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends ActionBarBase {

	/**
	 * Starts empty rather than null so the pager adapter reads a count of 0 before the response
	 * arrives.
	 */
	List coupons = new ArrayList();
	private RelativeLayout contentLayout;
	private TextView emptyView;
	private CouponHttpRequest couponRequest;
	private CouponRequestListener requestListener = new CouponListListener(this);

	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;

	protected int tabIndex = 0;

	CouponListActivity$MyPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		couponRequest = CouponHttpRequest.getInstance(this);
		// Listener is set before requestCouponStatus so the result is not delivered with no one
		// listening.
		couponRequest.setRequestListener(requestListener);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
		viewPager = (ViewPager) findViewById(R.id.pager);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		emptyView = (TextView) findViewById(R.id.emptyView);

		setupTabStrip();

		couponRequest.requestCouponStatus();

	}

	/**
	 * Null or empty coupons hide the tabs and pager and show the empty text; otherwise the
	 * reverse.
	 */
	final void updateVisibility() {
		if (coupons == null || coupons.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private void setupTabStrip() {

		tabStrip.setIndicatorColor(getResources()
				.getColor(R.color.light_yellow));
		// 2dp converted to pixels for the screen, e.g. 6px at density 3.0.
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources()
						.getDisplayMetrics()));
		tabStrip.setTextColor(getResources().getColor(R.color.darkerblue));
		tabStrip.setShouldExpand(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.coupon_activity;
	}

	@Override
	protected String getTitleText() {
		return "我的奖励";
	}

}
