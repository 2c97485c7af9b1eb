/*
 * Checks the stored card number, then asks the gateway to send an SMS code using the fragment's
 * province and city and the user name as phone. The dialog stays up until the reply handler closes
 * it.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.json.JSONParser;

/**
 * 确认：用卡号、开户地区和本人手机号申请绑卡，网关发短信验证码
 */
class BankCardInfoConfirmClickListener implements View.OnClickListener {
	private final BankCardInfoFragment fragment;

	BankCardInfoConfirmClickListener(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A null number means nothing has been typed yet; fewer than 16 digits is rejected.
		if (fragment.cardNum == null || fragment.cardNum.length() < 16) {
			Toast.makeText(fragment.authActivity, "银行卡号有误，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.authActivity.dialog.show();
		String phone = JSONParser.getInstance().getUserInfo(fragment.authActivity).getUserName();
		fragment.instance.request(fragment.cardNum, fragment.province, fragment.city, phone);
	}
}
