package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.ActivityHelpCenter;

/**
 * 打开帮助中心（帮助）
 */
class AddCardHelpClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardHelpClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, ActivityHelpCenter.class));
	}
}
