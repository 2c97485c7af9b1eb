/*
 * Dialog-style screen that offers an update to the version passed in the intent. With
 * forceDownloadFlag 1, the cancel button reads as exit and sets TalvaRia's quit flag. Confirm
 * opens UpdateActivity with the download URL and version name, and either button finishes this
 * screen.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;

public class UpdateConfirmDialog extends Activity implements View.OnClickListener {
	
	private String downloadURL = "";
	private String message = "";
	private String versionName = "";
	private TextView messageView;
	private Button cancelButton;
	private Button updateButton;
	private int forceDownloadFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		versionName = getIntent().getStringExtra("versionName");
		downloadURL = getIntent().getStringExtra("downloadURL"); 
		forceDownloadFlag = getIntent().getIntExtra("forceDownloadFlag", 0);
		
		message = "发现最新版本U+优财" + versionName + ",建议您升级!";
		
		setContentView(R.layout.activity_update_confirm_dialog);
		messageView = (TextView) findViewById(R.id.update_confirm_tv);
		messageView.setText(message);
		
		cancelButton = (Button) findViewById(R.id.cancle_btn);
		// A force flag of 1 relabels cancel as exit.
		if (forceDownloadFlag == 1) {
			cancelButton.setText("退出");
		}
		cancelButton.setOnClickListener(this);
		updateButton = (Button) findViewById(R.id.confirm_button);
		updateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.cancle_btn : //是否退出APP
			if (forceDownloadFlag == 1) {
				TalvaRia.getInstance().setQuitFromAppFlag(true);
			}
			// Cancelling always clears the version-check flag; only the forced case also asks the
			// app to quit.
			TalvaRia.getInstance().setCheckupAPKVersionFlag(false);
			break;
		case R.id.confirm_button : //启动下载页面
			Intent updateIntent = new Intent(UpdateConfirmDialog.this,
					UpdateActivity.class);
			updateIntent.putExtra("downloadURL", downloadURL);
			updateIntent.putExtra("versionName", versionName);
			startActivity(updateIntent);
			break;
		}
		
		// Reached for both buttons, so the dialog closes after either choice.
		finish();
		
	}
	
	/**
	 * 屏蔽界面触摸消息传递
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes touches that reach the activity.
		return true;
	}

}
