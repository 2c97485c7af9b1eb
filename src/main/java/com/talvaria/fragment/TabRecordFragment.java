/*
 * Sets up a tabbed pager with five record lists (investment, deal, recharge, withdraw and
 * reservation), each given the same arguments bundle this fragment received.
 */
package com.talvaria.fragment;

import android.os.Bundle;

import com.talvaria.base.BasePagerAdapter;
import com.talvaria.base.BasePagerFragment;

public class TabRecordFragment extends BasePagerFragment {
    @Override
    public void initDefaultChildView() {
        setPagerAdapter(new BasePagerAdapter(this));
        Bundle b = new Bundle();
        b = getArguments();
        // Page ids run from 101 to 105 in tab order; all pages share bundle b, so they all see the
        // same arguments.
        addPage(101, "投资", InvestRecordListFragment.class.getName(), b, 0);
        addPage(102, "交易", DealRecordListFragment.class.getName(), b, 0);
        addPage(103, "充值", RechargeRecordListFragment.class.getName(), b, 0);
        addPage(104, "提现", WithdrawRecordListFragment.class.getName(), b, 0);
        addPage(105, "预约", OrderRecordListFragment.class.getName(), b, 0);
        // Tabs stretch to share the full width of the strip.
        tabs.setShouldExpand(true);
        tabs.setTabPaddingLeftRight(2);
    }

    @Override
    protected boolean isSideNavigationEnable() {
        return false;
    }

    @Override
    public String getExtraViewArgs() {
        return null;
    }

    @Override
    public int getCurrentSelectedView() {
        return 0;
    }

}
