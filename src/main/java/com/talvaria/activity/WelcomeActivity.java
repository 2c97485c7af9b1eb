/*
 * Shows the welcome layout and opens LoginActivity when the start button is tapped.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaria.R;

/**
 * 首次运行的欢迎页，点击开始进入登录页
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		findViewById(R.id.btn_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The activity itself is the button's click listener, so any click it receives opens
		// login.
		startActivity(new Intent(this, LoginActivity.class));
		// Finishing removes the welcome page, so pressing back from login does not return here.
		finish();
	}
}
