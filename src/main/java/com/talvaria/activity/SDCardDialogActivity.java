/*
 * Dialog-style screen that shows the sd_card_dialog layout and closes when its confirm button is
 * clicked.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;

public class SDCardDialogActivity extends Activity implements View.OnClickListener {
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_dialog);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is wired to this listener, so other ids fall through without
		// effect.
		switch (v.getId()) {
		case R.id.confirm_button:
			finish();
			break;
		default:
			break;
		}
	}

}
