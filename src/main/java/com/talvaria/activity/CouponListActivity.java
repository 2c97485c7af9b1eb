/*
 * Shows the user's rewards in tabs. On create, it registers a CouponListListener on the coupon
 * request and styles the tab strip, then requests the coupon statuses. The coupons list is shared
 * state: updateVisibility switches between the content and the empty view based on it, and
 * MyPagerAdapter builds one tab per entry from it.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.fragment.CouponListFragment;
import com.talvaria.framwork.httprequestif.CouponHttpRequest;
import com.talvaria.framwork.httprequestif.CouponRequestListener;
import com.talvaria.protobuf.CouponStatus;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends ActionBarBase {

	/** 可用优惠券列表（选择奖励页读取）和投资金额 */
	public static final String EXTRA_COUPONS = "available_coupon";
	/**
	 * EXTRA_COUPONS has the same key that ChoiceCouponActivity reads with
	 * getParcelableArrayListExtra.
	 */
	public static final String EXTRA_AMOUNT = "amount";

	/**
	 * Holds CouponStatus entries. The adapter casts each element to that type, and both its page
	 * count and its titles depend on this list.
	 */
	List coupons = new ArrayList();
	private RelativeLayout contentLayout;
	private TextView emptyView;
	private CouponHttpRequest couponRequest;
	private CouponRequestListener requestListener = new CouponListListener(this);

	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;

	protected int tabIndex = 0;

	MyPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		couponRequest = CouponHttpRequest.getInstance(this);
		couponRequest.setRequestListener(requestListener);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
		viewPager = (ViewPager) findViewById(R.id.pager);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		emptyView = (TextView) findViewById(R.id.emptyView);

		setupTabStrip();

		couponRequest.requestCouponStatus();

	}

	@Override
	protected void onDestroy() {
		// The listener is detached before super.onDestroy, so a late response does not update a
		// destroyed activity.
		couponRequest.setRequestListener(null);
		super.onDestroy();
	}

	/**
	 * Both null and empty coupon lists hide the tabbed content and show only the empty view.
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
		// The 2dp indicator height is converted to pixels for the current screen density. For
		// example, at density 3.0 it becomes 6px.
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

	/**
	 * Each page is one CouponStatus. Its name is the tab title, and its status value creates a new
	 * CouponListFragment. The adapter reads the activity's list directly, so changes to that list
	 * are reflected in the tabs.
	 */
	public static final class MyPagerAdapter extends FragmentPagerAdapter
		{
			final CouponListActivity activity;
		
			public MyPagerAdapter(CouponListActivity activity1, FragmentManager fragmentmanager)
			{
				super(fragmentmanager);
				activity = activity1;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return ((CouponStatus) activity.coupons.get(position)).getName();
			}

			@Override
			public int getCount() {
				return activity.coupons.size();
			}

			@Override
			public Fragment getItem(int position) {

				return CouponListFragment
						.newInstance(((CouponStatus) activity.coupons
								.get(position)).getStatus());
			}
		}
}
