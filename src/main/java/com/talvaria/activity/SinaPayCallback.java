/*
 * Handles the bound-card list fetched before a withdrawal. A null list only shows a toast. An
 * empty list sends the user to the bind-card fragment inside AuthActivity. A non-empty list does
 * nothing here.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.fragment.BindBankCardFragment;
import com.talvaria.framwork.sinapayif.SinaPayBindingListListener;
import com.talvaria.protobuf.Sina_BindingBankListIetm_InfoProto.Sina_BindingBankListIetm_Info;

import java.util.List;

/**
 * 提现前查询绑卡：没有绑卡时先去绑卡
 */
class SinaPayCallback implements SinaPayBindingListListener {
	private final WithdrawActivity activity;

	SinaPayCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, List<Sina_BindingBankListIetm_Info> cards) {
		// A null code is shown as no network, and a code without a list as a failed fetch.
		if (cards == null) {
			Toast.makeText(activity, code == null ? "无网络连接" : "获取数据失败", Toast.LENGTH_SHORT).show();
		} else if (cards.size() == 0) {
			Toast.makeText(activity, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, AuthActivity.class);
			intent.putExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME, BindBankCardFragment.class.getName());
			activity.startActivity(intent);
		}
	}
}
