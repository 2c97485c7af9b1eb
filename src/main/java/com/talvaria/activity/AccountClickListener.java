package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * Purchase success: "我的帐户" opens the personal centre (assets, orders) and closes this screen.
 */
class AccountClickListener implements View.OnClickListener {
	private final BuySuccessActivity activity;

	AccountClickListener(BuySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
		activity.finish();
	}
}
