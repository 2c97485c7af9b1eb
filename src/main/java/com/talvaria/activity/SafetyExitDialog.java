/*
 * Logout confirmation dialog. Confirm sends a logout through HttpRequestManager with a
 * SafetyExitRequestListener, and any click or touch closes the dialog.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.HttpRequestManager;

public class SafetyExitDialog extends Activity implements View.OnClickListener {
	private Button cancelButton;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safetyexitdialog);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		// The quit-from-app flag is cleared each time the dialog opens.
		TalvaRia.getInstance().setQuitFromAppFlag(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			HttpRequestManager requestManager = HttpRequestManager.getInstance(getApplicationContext());
			requestManager.setRequestListener(new SafetyExitRequestListener(this));
			requestManager.logout();
			break;

		default:
			break;
		}
		// finish runs after every click, so cancel just closes, and confirm closes without waiting
		// for the logout response.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		finish();
		return true;
	}

}
