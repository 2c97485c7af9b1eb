/*
 * When the followed-id request finishes, completes login on the given LoginActivity: it saves the
 * login status, opens the main page, closes the login screen and shows a toast.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.httprequestif.GetFollowIndIdsIF;

class LoginFollowIndIdsListener implements GetFollowIndIdsIF.FollowIndIdsRequestListener {

	/**
	 * Holds the login screen whose preferences it writes and which it finishes.
	 */
	final LoginActivity activity;

	LoginFollowIndIdsListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.saveSharePreference();
		Intent intent = new Intent(activity, NBPageActivity.class);
		activity.startActivity(intent);
		activity.finish();

		Toast.makeText(activity,
				activity.getResources()
						.getString(R.string.setting_group2), Toast.LENGTH_SHORT)
				.show();
	}
}
