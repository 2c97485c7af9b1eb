/*
 * Handles the bank lookup for the typed card number: success moves to BankCardInfoFragment with
 * province, city, number and bank name, and any other code shows a toast.
 */
package com.talvaria.fragment;

import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.httprequestif.GetBankNameIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 按卡号查到开户银行后进入银行卡信息一步
 */
class BindBankCardInfoListener implements GetBankNameIF.GetBankNameListener {
	private final BindBankCardFragment fragment;

	BindBankCardInfoListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int resultCode, String bankName) {
		// The dialog is closed on every code.
		fragment.authActivity.dialog.dismiss();
		if (resultCode == NetWorkStatus.SUCCESS) {
			// Back-stacked so back returns to card entry; state loss is allowed because the reply
			// can arrive after the state is saved.
			fragment.authActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, BankCardInfoFragment.getInstance(fragment.province, fragment.city,
							fragment.cardNumber, bankName)).addToBackStack(null).commitAllowingStateLoss();
		} else if (resultCode == NetWorkStatus.BANKINFO_NOT_EXIST_ERROR) {
			Toast.makeText(fragment.authActivity, "暂不支持该银行卡", Toast.LENGTH_SHORT).show();
		} else {
			// ERROR means no network; other codes show a generic load failure.
			Toast.makeText(fragment.authActivity, resultCode == NetWorkStatus.ERROR ? "无网络连接" : "获取数据失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
