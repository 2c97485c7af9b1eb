/*
 * Ends the wizard toward investing: on the shared instance it sets the current-activity index to 0
 * and the start-invest flag, then opens NBPageActivity and finishes the auth activity.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.NBPageActivity;
import com.talvaria.base.TalvaRia;

/**
 * Wizard done, "create wealth": to the main page's product list.
 */
class AuthSuccessCreateClickListener implements View.OnClickListener {
	private final AuthSuccessFragment fragment;

	AuthSuccessCreateClickListener(AuthSuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TalvaRia.getInstance().setCurrentActivity(0);
		TalvaRia.getInstance().setStartInvestFlag(true);
		fragment.authActivity.startActivity(new Intent(fragment.authActivity, NBPageActivity.class));
		fragment.authActivity.finish();
	}
}
