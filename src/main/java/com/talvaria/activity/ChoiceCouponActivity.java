/*
 * Lets the user pick a reward from the coupons passed in the "available_coupon" extra. It shows
 * them in a non-refreshing XListView, or an empty view when there are none. One
 * ChoiceCouponAdapter feeds both the list and the item click listener, so a click is resolved
 * against the same data that is shown.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ChoiceCouponAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;

import java.util.ArrayList;

public class ChoiceCouponActivity extends ActionBarBase {

    TalvaRia app;
    ArrayList coupons;
    private TextView emptyView;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = TalvaRia.getInstance();
        emptyView = (TextView) findViewById(R.id.emptyView);
        listView = (XListView) findViewById(R.id.listView);
        // Pull-to-load and pull-to-refresh are both off because the list comes entirely from the
        // intent and is never fetched again.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        coupons = getIntent().getParcelableArrayListExtra("available_coupon");
        // A missing extra and an empty list both show the empty view and hide the list.
        if (coupons == null || coupons.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            ChoiceCouponAdapter adapter = new ChoiceCouponAdapter(this, coupons);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CouponItemClickListener(this, adapter));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_choice_activity;
    }

    @Override
    protected String getTitleText() {
        return "选择奖励";
    }

}
