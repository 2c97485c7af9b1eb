/*
 * Dialog-style prompt shown after one kind of authentication finishes, which offers the other kind
 * if the stored user has not done it. An authentication_type of 1 means real-name authentication
 * is done; any other value, including the -1 default, means qualified-investor authentication is
 * done. onCreate sets startType from the stored user info, and onClick uses it to pick the next
 * screen. Every click, and any touch that reaches the activity, finishes it.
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
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

/**
 * 没有认证时的提示
 */
public class AuthenticationConfirmDialog extends Activity implements
		View.OnClickListener {

	private Button btnCancel;
	private Button btnSend;
	private TextView et_content;
	private TextView et_content2;
	private int authenticationType;// 1：实名认证已完成；其他：合格投资人认证已完成
	private int startType = 0;// 确认键：0不做任何操作；1：实名认证；2：合格投资人认证

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authenticationType = getIntent().getIntExtra("authentication_type", -1);
		JSONParser jsonParser = JSONParser.getInstance();
		User_InfoProto.User_Info user_Info = jsonParser.getUserInfo(this
				.getApplicationContext());
		setContentView(R.layout.authentication_confirm_dialog_layout);
		et_content = (TextView) findViewById(R.id.et_content);
		et_content2 = (TextView) findViewById(R.id.et_content2);
		if (authenticationType == 1) {
			et_content.setText("您已经实名认证成功!");

			if (user_Info.getUserInvestorStatus() == 0) {
				et_content2.setText("您还未进行合格投资人认证，要认证么？");
				// startType stays 0 when the other status is not 0, so confirm then just closes
				// the dialog and et_content2 keeps its layout text.
				startType = 2;

			}

		} else {
			et_content.setText("您已经合格投资人认证成功!");
			if (user_Info.getUserRealNameStatus() == 0) {
				et_content2.setText("您还未进行实名认证，要认证么？");
				startType = 1;
			}
		}
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			// Cancel opens the account settings screen before the dialog finishes.
			Intent new_intent = new Intent(AuthenticationConfirmDialog.this,
					AccountSettingActivity.class);
			startActivity(new_intent);
			break;
		case R.id.btn_send:
			if (startType == 1) {
				Intent realname_Intent = new Intent(
						AuthenticationConfirmDialog.this,
						RealNameAuthentication.class);
				startActivity(realname_Intent);
			} else if (startType == 2) {
				Intent investor = new Intent(AuthenticationConfirmDialog.this,
						QualifiedInvestorActivity.class);
				startActivity(investor);
			}
			break;
		}
		// Runs after the switch for any clicked view, so the dialog closes whether or not a new
		// screen was started.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 点击屏幕Activity消失
		finish();
		return true;
	}
	
}
