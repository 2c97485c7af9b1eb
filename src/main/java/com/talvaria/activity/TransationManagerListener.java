/*
 * Step after the account query in the recharge and withdraw chain. A non-success code ends the
 * chain, closing the progress dialog. Otherwise transationType picks the next request, and the
 * dialog stays up for it.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayManagerListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;

/**
 * The Sina account is there: recharge or withdraw the amount, by the screen's type.
 */
class TransationManagerListener implements SinaPayManagerListener {
	private final TransationActivity activity;

	TransationManagerListener(TransationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_MyAccountDetailInfo info) {
		if (!SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "查询账户失败", Toast.LENGTH_SHORT).show();
		} else if ("RECHARGE".equals(activity.transationType)) {
			activity.startRechargeRequest();
		} else {
			activity.startWithdrawerRequest();
		}
	}
}
