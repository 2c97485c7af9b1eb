/*
 * Picks the next step of the new-user purchase from the code the Sina Pay password check returns.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

/**
 * 支付密码已设置则下单；否则先去设置支付密码。
 */
class DetailSinaWithdrawCallback implements SinaPayWithdrawListener {
	private final DetailNewUserActivity activity;

	DetailSinaWithdrawCallback(DetailNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_Order_Info info) {
		// Password already set: the order is placed with the activity's productId and price. The
		// loading dialog is not dismissed here because ordering goes on with it showing.
		if (SinaUrlPartPath.PAYPWD_HAS_SET.equals(code)) {
			activity.placeOrder(activity.productId, activity.price);
			return;
		}
		activity.loadingDialog.dismiss();
		// APPLY_SUCCESS opens SinaPayPwdActivity. Any other code, including null, shows a generic
		// retry toast.
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			activity.startActivity(new Intent(activity, SinaPayPwdActivity.class));
		} else {
			Toast.makeText(activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
