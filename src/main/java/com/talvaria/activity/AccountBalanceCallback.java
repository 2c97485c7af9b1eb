/*
 * Receives the account-detail result from the pay manager and passes it to AccountBalanceActivity:
 * a result object is shown on screen, and anything else becomes a short toast.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayManagerListener;
import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;

/**
 * 账户余额查询的结果：成功时显示余额和收支记录，否则提示
 */
class AccountBalanceCallback implements SinaPayManagerListener {
	private final AccountBalanceActivity activity;

	AccountBalanceCallback(AccountBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_MyAccountDetailInfo info) {
		// A closing screen gets neither a toast nor view updates.
		if (activity.isFinishing()) {
			return;
		}
		if (info != null) {
			activity.showAccountInfo(info);
		} else {
			// A null code is read as no network connection. A non-null code that comes with no
			// info means the request failed.
			Toast.makeText(activity, code == null ? "无网络连接" : "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
}
