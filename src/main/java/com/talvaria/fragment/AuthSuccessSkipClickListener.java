/*
 * Ends the wizard toward the coupon list: sets the current-activity index to 0, opens
 * CouponListActivity and finishes the auth activity, so back does not return to the success page.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.CouponListActivity;
import com.talvaria.base.TalvaRia;

/**
 * "跳过，先去我的奖励查看": to the coupon list.
 */
class AuthSuccessSkipClickListener implements View.OnClickListener {
	private final AuthSuccessFragment fragment;

	AuthSuccessSkipClickListener(AuthSuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TalvaRia.getInstance().setCurrentActivity(0);
		fragment.authActivity.startActivity(new Intent(fragment.authActivity, CouponListActivity.class));
		fragment.authActivity.finish();
	}
}
