/*
 * Ends the new-user order flow and closes the loading dialog that earlier steps left showing.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.framwork.trade.OrderManager;
import com.talvaria.util.NetWorkStatus;

/**
 * 新手产品下单结果：成功去购买成功页，失败提示。
 */
class OrderCallback implements OrderManager.OrderListener {
	private final DetailNewUserActivity activity;

	OrderCallback(DetailNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, String orderId) {
		activity.loadingDialog.dismiss();
		// orderId is not passed on; success only opens the purchase-success page.
		if (code == NetWorkStatus.SUCCESS) {
			activity.startActivity(new Intent(activity, BuySuccessActivity.class));
			// The detail screen is finished, so back from the success page does not return to it.
			activity.finish();
		} else {
			Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
		}
	}
}
