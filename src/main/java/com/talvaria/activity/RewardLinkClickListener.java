package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * “跳过，先去我的奖励查看”：打开我的奖励（优惠券）并关闭本页
 */
class RewardLinkClickListener implements View.OnClickListener {
	private final ChargeSuccessActivity activity;

	RewardLinkClickListener(ChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CouponListActivity.class));
		activity.finish();
	}
}
