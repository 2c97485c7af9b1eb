/*
 * Shows the bank name looked up from the card number on the card-type row, or a toast on failure.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.GetBankNameIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 按卡号查到的开户银行显示在卡类型一行
 */
class AddCardCardInfoListener implements GetBankNameIF.GetBankNameListener {
	private final AddCardFragment fragment;

	AddCardCardInfoListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int resultCode, String bankName) {
		// Skips UI work when the fragment's view no longer exists.
		if (fragment.getView() == null) {
			return;
		}
		if (resultCode == NetWorkStatus.SUCCESS) {
			fragment.cardTypeLabel.setVisibility(View.VISIBLE);
			fragment.cardTypeText.setVisibility(View.VISIBLE);
			fragment.cardTypeText.setText(bankName);
		} else {
			// ERROR means no network; every other non-success code is shown as an unsupported
			// card.
			Toast.makeText(fragment.context, resultCode == NetWorkStatus.ERROR ? "无网络连接" : "暂不支持该银行卡",
					Toast.LENGTH_SHORT).show();
		}
	}
}
