/*
 * Sets up a four-page pager of AssetsListFragment, OrderListFragment, PersonListFragment and
 * CommenProductListFragment, each built from its class name with this fragment's arguments.
 * getCurrentSelectedView consumes a one-time flag in TalvaRia to open tab 2.
 */
package com.talvaria.fragment;

import android.os.Bundle;

import com.talvaria.base.BasePagerAdapter;
import com.talvaria.base.BasePagerFragment;
import com.talvaria.base.TalvaRia;

public class MyTabFragment extends BasePagerFragment{

	@Override
	public String getExtraViewArgs() {
		return null;
	}

	@Override
	public int getCurrentSelectedView() {
	    // The flag is cleared as it is read, so only the next call jumps to tab 2; later calls
	    // return the stored position.
	    if (TalvaRia.getInstance().getStartSettingFlag()) {
	        TalvaRia.getInstance().setStartSettingFlag(false);
	        currentPosition = 2;	        
	    }
		return currentPosition;
	}
	
	@Override
	public void initDefaultChildView() {
		setPagerAdapter(new BasePagerAdapter(this));
		Bundle b = new Bundle();
		// 添加tab页面
		b = getArguments();
		addPage(0, " 资产", AssetsListFragment.class.getName(), b);
		addPage(1, " 订单", OrderListFragment.class.getName(), b);
		addPage(2, " 个人", PersonListFragment.class.getName(), b);
		addPage(3, " 收藏", CommenProductListFragment.class.getName(), b);
		
		tabs.setShouldExpand(true);
		tabs.setTabPaddingLeftRight(2);
	}

	@Override
	protected boolean isSideNavigationEnable() {
		return false;
	}
}
