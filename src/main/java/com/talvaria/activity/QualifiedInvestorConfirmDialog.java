/*
 * Dialog-style screen with one confirm button that closes it along with QualifiedInvestorActivity;
 * stray touches are consumed without closing it.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;

public class QualifiedInvestorConfirmDialog extends Activity implements View.OnClickListener{
	
	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qualified_investor_dialog);
		confirmButton = (Button) this.findViewById(R.id.qualified_dialog_confirm_btn);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true swallows touches outside the views, so only the button closes this
		// dialog.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qualified_dialog_confirm_btn:
			this.finish();
			// This also closes the screen that opened the dialog, through its static instance,
			// if it is still set.
			if (QualifiedInvestorActivity.instance != null) {
				QualifiedInvestorActivity.instance.finish();
			}
			break;
		default:
			break;
		}
		this.finish();
	}
}
