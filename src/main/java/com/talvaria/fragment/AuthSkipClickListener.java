/*
 * Leaves the verification wizard early: sets the shared current-activity index to 0, opens
 * NBPageActivity and finishes the auth activity, so back does not return to the wizard.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.NBPageActivity;
import com.talvaria.base.TalvaRia;

/**
 * Skip the verification wizard: to the main page.
 */
class AuthSkipClickListener implements View.OnClickListener {
	private final AuthFragment fragment;

	AuthSkipClickListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TalvaRia.getInstance().setCurrentActivity(0);
		fragment.authActivity.startActivity(new Intent(fragment.authActivity, NBPageActivity.class));
		fragment.authActivity.finish();
	}
}
