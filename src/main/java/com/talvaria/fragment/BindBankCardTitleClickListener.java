package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.ActivityHelpCenter;

/**
 * 打开帮助中心（支持的银行列表）
 */
class BindBankCardTitleClickListener implements View.OnClickListener {
	private final BindBankCardFragment fragment;

	BindBankCardTitleClickListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.authActivity, ActivityHelpCenter.class));
	}
}
