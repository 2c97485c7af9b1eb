/*
 * Handles the Sina Pay recharge result for DepositActivity. The loading dialog is closed first;
 * then the code either shows an error toast or leaves the deposit screen for a page chosen by
 * fromDetail.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.customwidget.DepositSuccessDialogActivity;
import com.talvaria.framwork.sinapayif.SinaPayRechargeListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 新浪支付充值的结果：成功时回到产品详情（从详情来时）或显示充值成功，否则提示
 */
class DepositSinaCallback implements SinaPayRechargeListener {
	private final DepositActivity activity;

	DepositSinaCallback(DepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, String message) {
		activity.loadingDialog.dismiss();
		if (!SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			// A null code is taken to mean no network; any other code that is not success shows
			// the server's message.
			Toast.makeText(activity, code == null ? "无网络连接" : message, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent;
		// fromDetail 1 goes back to the product's detail page with its pid; any other value shows
		// the success dialog with the amount.
		if (activity.fromDetail == 1) {
			intent = new Intent(activity, DetailActivity.class);
			intent.putExtra("product_id", activity.pid);
		} else {
			intent = new Intent(activity, DepositSuccessDialogActivity.class);
			intent.putExtra("deposit_amount", activity.amount);
		}
		activity.startActivity(intent);
		// The deposit screen is finished after the next page starts, so back does not return to
		// it.
		activity.finish();
	}
}
