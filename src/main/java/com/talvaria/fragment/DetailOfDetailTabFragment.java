/*
 * Sets up a four-page tab pager for product details, backed by ProductIntrFragment,
 * IncomeFragment, AccountInfoFragment and FundManagerIntrFragment. Side navigation is turned off,
 * and the selected page is whatever currentPosition the base class tracks.
 */
package com.talvaria.fragment;

import android.os.Bundle;

import com.talvaria.base.BasePagerAdapter;
import com.talvaria.base.BasePagerFragment;

public class DetailOfDetailTabFragment extends BasePagerFragment {

    @Override
    public String getExtraViewArgs() {
        return null;
    }

    @Override
    public int getCurrentSelectedView() {
        return currentPosition;
    }

    @Override
    protected boolean isSideNavigationEnable() {
        return false;
    }

    @Override
    public void initDefaultChildView() {
        setPagerAdapter(new BasePagerAdapter(this));
        // The new Bundle is replaced at once, so every page gets this fragment's own arguments,
        // which are null if none were set.
        Bundle b = new Bundle();
        b = getArguments();
        addPage(0, "产品详情", ProductIntrFragment.class.getName(), b, 0);
        addPage(1, "费用收益", IncomeFragment.class.getName(), b, 0);
        addPage(2, "账户信息", AccountInfoFragment.class.getName(), b, 0);
        addPage(3, "基金经理", FundManagerIntrFragment.class.getName(), b, 0);
        // The tabs stretch to fill the width, with a padding of 2 on each side.
        tabs.setShouldExpand(true);
        tabs.setTabPaddingLeftRight(2);
    }
}
