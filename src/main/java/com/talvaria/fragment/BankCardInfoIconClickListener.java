package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.ActivityHelpCenter;

/**
 * 打开帮助中心（银行卡说明）
 */
class BankCardInfoIconClickListener implements View.OnClickListener {
	private final BankCardInfoFragment fragment;

	BankCardInfoIconClickListener(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.authActivity, ActivityHelpCenter.class));
	}
}
