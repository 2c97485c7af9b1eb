/*
 * Keeps HomePageBasePagerFragment in step with its ViewPager. On each page selection it writes the
 * fragment's currentSelected field first and then calls selectTab with the same position, while
 * scroll callbacks do nothing.
 */
package com.talvaria.base;

import android.support.v4.view.ViewPager;

/**
 * HomePageBasePagerFragment的翻页监听：记下当前页并统计这一页
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private final HomePageBasePagerFragment fragment;

	TabPageChangeListener(HomePageBasePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentSelected = position;
		fragment.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
