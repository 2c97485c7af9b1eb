package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

/**
 * Pay-password link: with the password already set the chain goes on to the account query;
 * otherwise the user is sent to the cashier page to set it first.
 */
class TransationWithdrawListener implements SinaPayWithdrawListener {
	private final TransationActivity activity;

	TransationWithdrawListener(TransationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_Order_Info info) {
		if (SinaUrlPartPath.PAYPWD_HAS_SET.equals(code)) {
			activity.startManagerRequest();
			return;
		}
		activity.progressDialog.dismiss();
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			activity.startActivity(new Intent(activity, SinaPayPwdActivity.class));
		} else {
			Toast.makeText(activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
