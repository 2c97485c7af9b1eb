/*
 * A dialog-style Activity that shows the camera_close_dlg layout and closes itself when its
 * confirm button is tapped.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;

public class CameraCloseDialogActivity extends Activity implements View.OnClickListener {

	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_close_dlg);
		closeButton = (Button)findViewById(R.id.confirmDialogConfirmButton);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Only the confirm button is registered, so every other id falls to the default case and
	 * leaves the dialog open.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.confirmDialogConfirmButton:
			finish();
			break;
		default:
			break;
		}
	}

}
