package com.talvaria.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvaria.fragment.CouponListFragment;
import com.talvaria.protobuf.CouponStatus;

/**
 * One page per CouponStatus in the activity's coupons, which must hold only CouponStatus objects
 * for the casts below.
 */
public class CouponListActivity$MyPagerAdapter extends FragmentPagerAdapter
	{
		final CouponListActivity activity;
		
		public CouponListActivity$MyPagerAdapter(CouponListActivity activity1, FragmentManager fragmentmanager)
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
			// Read live from the list; after the list changes, notifyDataSetChanged is needed for
			// the pager to pick up the new count.
			return activity.coupons.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Called only when no fragment exists yet for the position; the page shows coupons of
			// that status.
			return CouponListFragment
					.newInstance(((CouponStatus) activity.coupons
							.get(position)).getStatus());
		}
	}
