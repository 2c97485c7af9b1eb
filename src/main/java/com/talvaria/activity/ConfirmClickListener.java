package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Fee preview confirm: the amount must be above 0 and at most the limit, then on to payment.
 */
class ConfirmClickListener implements View.OnClickListener {
	private final BuyInfoActivity activity;

	ConfirmClickListener(BuyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.payAmount <= 0) {
			Toast.makeText(activity, "请输入支付金额", Toast.LENGTH_SHORT).show();
		} else if (activity.payAmount > activity.limitAmount) {
			Toast.makeText(activity, "支付金额不能超过" + activity.limitAmount + "元", Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivity(new Intent(activity, UnionpayActivity.class));
		}
	}
}
