/*
 * Supplies one ImageDetailFragment per page, for a page count fixed when the adapter is built.
 */
package com.talvaria.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvaria.fragment.ImageDetailFragment;

/**
 * 全屏看图的页：每页一个ImageDetailFragment
 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Set once, so later changes to the number of images do not reach the pager.
	 */
	private final int count;

	ImagePagerAdapter(FragmentActivity activity, FragmentManager fm, int count) {
		super(fm);
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {
		// Each fragment receives only its position. FragmentStatePagerAdapter may drop off-screen
		// fragments and rebuild them later through this call.
		return ImageDetailFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return count;
	}
}
