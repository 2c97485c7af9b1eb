package com.talvaria.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The agreement link: the platform's agreement page (the one the qualified-investor screen shows)
 * in the browser.
 */
class AuthAgreementClickListener implements View.OnClickListener {
	private static final String AGREEMENT_URL = "http://invest.example/agreement/buy.html";
	private final AuthFragment fragment;

	AuthAgreementClickListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.authActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AGREEMENT_URL)));
	}
}
