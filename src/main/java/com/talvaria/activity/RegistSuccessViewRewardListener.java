package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册成功页“跳过，先去我的奖励查看”：打开我的奖励（优惠券）并关闭本页。
 */
class RegistSuccessViewRewardListener implements View.OnClickListener {
	private final RegistSuccessActivity activity;

	RegistSuccessViewRewardListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CouponListActivity.class));
		activity.finish();
	}
}
