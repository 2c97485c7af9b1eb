package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳过：回到首页并关闭本页
 */
class RechargeSkipClickListener implements View.OnClickListener {
	private final ChargeSuccessActivity activity;

	RechargeSkipClickListener(ChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NBPageActivity.class));
		activity.finish();
	}
}
