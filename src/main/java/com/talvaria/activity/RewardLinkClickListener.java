/*
 * Base for RegistSuccessViewRewardListener. It opens CouponListActivity before finishing, so Back
 * from the coupons does not return here.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * “跳过，先去我的奖励查看”（充值成功页、注册成功页）：打开我的奖励（优惠券）并关闭本页
 */
class RewardLinkClickListener implements View.OnClickListener {
	private final Activity activity;

	RewardLinkClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CouponListActivity.class));
		activity.finish();
	}
}
