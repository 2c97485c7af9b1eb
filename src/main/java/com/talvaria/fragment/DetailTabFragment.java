/*
 * Sets up a three-page tab pager on the product detail screen, backed by PraiseFragment,
 * BuyerListFragment and CommentFragment, each tab with its own drawable icon. Side navigation is
 * turned off, and the selected page is whatever currentPosition the base class tracks.
 */
package com.talvaria.fragment;

import android.os.Bundle;

import com.talvaria.R;
import com.talvaria.base.BasePagerAdapter;
import com.talvaria.base.BasePagerFragment;

public class DetailTabFragment extends BasePagerFragment {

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
        // The new Bundle is replaced at once, so all three pages get this fragment's own
        // arguments, which are null if none were set.
        Bundle b = new Bundle();
        b = getArguments();
        addPage(0, " 喜欢", PraiseFragment.class.getName(), b, R.drawable.btn_detail_like);
        addPage(1, " 投资明细", BuyerListFragment.class.getName(), b, R.drawable.btn_detail_invest);
        addPage(2, " 评论", CommentFragment.class.getName(), b, R.drawable.btn_detail_comment);
        // The tabs stretch to fill the width, with a padding of 2 on each side.
        tabs.setShouldExpand(true);
        tabs.setTabPaddingLeftRight(2);
    }
}
