/*
 * Shared by two success pages and subclassed by RegistSuccessSkipListener. It opens NBPageActivity
 * first, then finishes the calling activity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 跳过（充值成功页、注册成功页）：回到首页并关闭本页
 */
class RechargeSkipClickListener implements View.OnClickListener {
	private final Activity activity;

	RechargeSkipClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NBPageActivity.class));
		activity.finish();
	}
}
