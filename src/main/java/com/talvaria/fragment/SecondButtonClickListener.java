/*
 * Pops the top entry of the host activity's fragment back stack; an empty stack leaves the screen
 * as it is.
 */
package com.talvaria.fragment;

import android.view.View;

/**
 * 上一步：回到银行卡信息一步
 */
class SecondButtonClickListener implements View.OnClickListener {
	private final CheckPhoneFragment fragment;

	SecondButtonClickListener(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.authActivity.getSupportFragmentManager().popBackStack();
	}
}
