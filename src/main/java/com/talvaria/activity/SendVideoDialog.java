/*
 * Confirmation dialog that finishes with a result for the activity that started it.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;

public class SendVideoDialog extends Activity implements View.OnClickListener {
	private Button confirmButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_video_dialog);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel returns result code 1 and confirm returns RESULT_OK. Both send back the launching
		// intent with an empty uri extra.
		case R.id.cancel_button:
			setResult(1, getIntent().putExtra("uri", ""));
			finish();
			break;
		case R.id.confirm_button:
			setResult(RESULT_OK, getIntent().putExtra("uri", ""));
			finish();
			break;
		default:
			break;
		}

	}
}
