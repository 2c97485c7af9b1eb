/*
 * Opens ActivityHelpCenter from any fragment. The help, agreement and bank-list links of the card
 * pages reuse it through subclasses that only pass their fragment.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talvaria.activity.ActivityHelpCenter;

/**
 * 打开帮助中心（银行卡说明）；绑卡各页的帮助、协议、支持银行链接都由它打开
 */
class BindBankCardIconClickListener implements View.OnClickListener {
	private final Fragment fragment;

	BindBankCardIconClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), ActivityHelpCenter.class));
	}
}
