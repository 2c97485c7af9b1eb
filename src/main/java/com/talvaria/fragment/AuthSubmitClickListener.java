/*
 * Sends the stored name and ID number for real-name verification with the activity's dialog shown,
 * and handles the reply itself. Success marks the user verified locally and replaces the wizard
 * fragment with BindBankCardFragment; other codes show a toast.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.money.RealNameAuthenticationIF;
import com.talvaria.util.NetWorkStatus;

/**
 * Step 1 submit: the real-name check with the typed name and ID number; on success the wizard
 * goes on to binding a bank card (step 2).
 */
class AuthSubmitClickListener implements View.OnClickListener, RealNameAuthenticationIF.RealNameAuthenticationIFRequestListener {
	private final AuthFragment fragment;

	AuthSubmitClickListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		RealNameAuthenticationIF request = RealNameAuthenticationIF.getInstance(fragment.authActivity);
		// Registered before the request so the reply comes back to onFinish.
		request.setRequestListener(this);
		fragment.authActivity.dialog.show();
		request.request(fragment.realName, fragment.idCard);
	}

	@Override
	public void onFinish(int code) {
		// The dialog is closed first, whatever the code.
		fragment.authActivity.dialog.dismiss();
		if (code == NetWorkStatus.SUCCESS) {
			// Local user info is marked verified before the wizard moves on.
			JSONParser.getInstance().UpdateRealNameStatus(fragment.authActivity, true);
			fragment.authActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, BindBankCardFragment.newInstance()).commit();
		} else if (code == NetWorkStatus.ID_CARD_REGISTED_ERROR) {
			Toast.makeText(fragment.authActivity, "该身份证已经被绑定", Toast.LENGTH_SHORT).show();
		} else if (code == NetWorkStatus.ID_CARD_REGISTING_ERROR) {
			Toast.makeText(fragment.authActivity, "实名认证中", Toast.LENGTH_SHORT).show();
		} else {
			// Any other code, network errors included, gets the generic failure text.
			Toast.makeText(fragment.authActivity, "实名认证失败", Toast.LENGTH_SHORT).show();
		}
	}
}
