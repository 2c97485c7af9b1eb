/*
 * Links a third-party platform login to an existing account. onCreate reads the platform type and
 * user id from the intent, names the platform in the header, and wires the submit and
 * forgot-password views to onClick. Submit checks that both fields are non-empty and shows a
 * loading dialog. It then sends the account, password, platform type and user id through
 * RelateAccountRequest with a RelateRequestListener. onLoginSuccess records the login and replaces
 * the task with the menu page.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.RelateAccountRequest;
import com.talvaria.util.Utility;

public class RelateActivity extends ActionBarBase implements View.OnClickListener {
	private TextView submitButton;
	private TextView forgetPasswordLink;
	private EditText accountInput;
	private EditText passwordInput;
	private TextView platformNameView;
	private int platformType;
	private String userId;
	LoadingDialog loadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.project_relate_account;
	}

	@Override
	protected String getActionBarTitle() {
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this, "正在处理请求...");
		readIntentExtras();
		bindViews();
		// platformType counts from 1 here: type 1 reads thirdPartyNames[0], type 2 reads index 1.
		String platformName = getResources().getString(Utility.thirdPartyNames[platformType - 1]);
		platformNameView.setText(String.format(getResources().getString(R.string.related_platform), platformName));
		bindListeners();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		platformType = intent.getIntExtra("extra_platform_name", -1);
		userId = intent.getStringExtra("EXTRA_USER_ID");
	}

	private void bindViews() {
		submitButton = (TextView) findViewById(R.id.submit);
		forgetPasswordLink = (TextView) findViewById(R.id.forget);
		// setFlags replaces all of the paint's flags with the underline flag rather than adding it
		// to them.
		forgetPasswordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		accountInput = (EditText) findViewById(R.id.mobile);
		passwordInput = (EditText) findViewById(R.id.password);
		platformNameView = (TextView) findViewById(R.id.related_platform);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		forgetPasswordLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Both fields are trimmed first, so input made only of spaces counts as empty and
			// stops with a toast before any request.
			String account = accountInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (account == null || account.equals("")) {
				Toast.makeText(RelateActivity.this, getResources().getString(R.string.login_account_empty),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (password == null || password.equals("")) {
				Toast.makeText(RelateActivity.this, getResources().getString(R.string.login_password_empty),
						Toast.LENGTH_SHORT).show();
				return;
			}
			RelateAccountRequest requestManager = RelateAccountRequest.getInstance(this);
			requestManager.setRequestListener(new RelateRequestListener(this));
			// The dialog is shown before the request starts and is not dismissed in this method.
			loadingDialog.show();
			requestManager.relateAccount(account, password, platformType, userId);
			break;
		case R.id.forget:
			Intent intent = new Intent();
			intent.setClass(RelateActivity.this, PhoneActivity.class);
			// The class object itself travels as a Serializable extra under EXTRA_ACTIVITY_CLASS.
			intent.putExtra("EXTRA_ACTIVITY_CLASS", ForgetPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes user_loginStatus = 1 to the private user_info preferences. commit writes
	 * synchronously and returns only once the write is done.
	 */
	private void saveLoginStatus() {
		SharedPreferences preference = getSharedPreferences("user_info", MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putInt("user_loginStatus", 1);
		edit.commit();
	}

	/**
	 * Resets startCount to 0, calls huanxinLogin and saves the login status. It then starts
	 * NBPageActivity with NEW_TASK and CLEAR_TASK, which clears the existing task so the menu page
	 * becomes its root.
	 */
	final void onLoginSuccess() {
		TalvaRiaHelper.getInstance().startCount = 0;
		TalvaRiaHelper.getInstance().huanxinLogin();
		saveLoginStatus();
		Intent menuPage = new Intent(RelateActivity.this, NBPageActivity.class);
		menuPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(menuPage);
		finish();
		// The toast still shows after finish, because it is not tied to this activity's window.
		Toast.makeText(this, getResources().getString(R.string.login_success_toast), Toast.LENGTH_SHORT).show();
	}
}
