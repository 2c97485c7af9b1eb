package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.ActivityHelpCenter;

/**
 * 打开帮助中心（用户协议）
 */
class AddCardProtocolClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardProtocolClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, ActivityHelpCenter.class));
	}
}
