/*
 * Phone-and-password login screen. A login tap first validates the fields, then checks the network
 * before sending a login request. A success result logs into the chat service, saves the login
 * status, opens the main page and closes this screen. Failure results each show their own toast.
 * Other links open registration or password recovery.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.framwork.httprequestif.LoginRequestIF;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

public class LoginActivity extends ActionBarBase implements View.OnClickListener,
		Handler.Callback {
	private EditText username, password;
	private Button login;
	/**
	 * free is the registration link.
	 */
	private TextView forget,free;// free 注册
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, as the home screen also does.
		hideBackBtn();
		super.onCreate(savedInstanceState);
		initView();
		login.setOnClickListener(this);
		forget.setOnClickListener(this);
		free.setOnClickListener(this);
	}

	private void initView() {
		username = (EditText) this.findViewById(R.id.username);
		password = (EditText) this.findViewById(R.id.password);
		login = (Button) this.findViewById(R.id.login);
		forget = (TextView) this.findViewById(R.id.forget);
		free = (TextView) this.findViewById(R.id.free);
		username.addTextChangedListener(mobileLengthWatcher);
		password.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {	
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The check runs when focus leaves the password field. It shows a toast when the
				// trimmed text is shorter than 2 characters, but does not block login.
				if(hasFocus==false){
					String pass_word = password.getText().toString().trim();
					if(pass_word.length()<2){
						Toast.makeText(LoginActivity.this, "密码不能小于8个字符", Toast.LENGTH_SHORT).show();				
					}
				}
				
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected String getActionBarTitle() {
		return "登录";
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false, so any message is left unhandled.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			login();
			break;
		case R.id.free://注册
			Intent I_free=new Intent();
			I_free.setClass(LoginActivity.this, RegistActivity.class);
			startActivity(I_free);
			break;
		case R.id.forget:
			Intent I_forget=new Intent();
			I_forget.setClass(LoginActivity.this, ForgetPasswordActivity.class);
			startActivity(I_forget);
			break;
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		
		// Nothing is sent unless checkEdit passes and the device is online; each failure just
		// shows a toast.
		if(checkEdit()){
		if(Utility.isNetworkConnected(LoginActivity.this)){
			Toast.makeText(LoginActivity.this, "正在登录，请稍候", 
					Toast.LENGTH_SHORT).show();
		
		
			LoginRequestIF loginto = LoginRequestIF.getInstance(getApplicationContext());
			// The listener is registered before requestLogin so the result is delivered. Error
			// codes the listener does not name fall through to the generic failure toast.
			loginto.setRequestListener(new LoginRequestIF.LoginRequestListener() {
				
				@Override
				public void onFinish(int obj) {
					if(obj==NetWorkStatus.PHONENUMBER_OR_PASSWORD_ERROR){
						Toast.makeText(LoginActivity.this, "用户名或密码错误", 
								Toast.LENGTH_SHORT).show();
						
					}else if(obj==NetWorkStatus.PHONENUMBER_NOT_REGISTED){
						Toast.makeText(LoginActivity.this, "该用户还未注册", 
								Toast.LENGTH_SHORT).show();
					}
					else if(obj==NetWorkStatus.SUCCESS){
						// The chat login runs before the jump, which saves the status and closes
						// this activity.
						TalvaRiaHelper.getInstance().huanxinLogin();
						jumpToHomePageActivity();
					}
					else{
						Toast.makeText(LoginActivity.this, "登录失败", 
								Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			// Both fields are trimmed, matching what checkEdit validated.
			loginto.requestLogin(username.getText().toString().trim(),password.getText().toString().trim());
		}
	
		else{	
		
			Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_conn_error), 
					Toast.LENGTH_SHORT).show();	
			
		}
	}
	}
	private void jumpToHomePageActivity() {
		// Saves the status before starting the next screen. The next activity starts before
		// finish, so the login screen does not stay on the back stack.
		saveSharePreference();
		Intent intent=new Intent(LoginActivity.this, NBPageActivity.class);
		startActivity(intent);
		finish();
		Toast.makeText(LoginActivity.this, 
									getResources().getString(R.string.user_auth_success), 
									Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Checks run in order (empty phone, phone format, empty password), and only the first failure
	 * shows a toast. For example, a valid phone with a blank password reports only the missing
	 * password.
	 */
	private boolean checkEdit() {
		boolean valid = false;
		if(username.getText().toString().trim().equals("")){
			  Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
		}
		else if(!Utility.isMobile(username.getText().toString().trim())){
				Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
		else if(password.getText().toString().trim().equals("")){
			 Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
		}
		else{
			valid=true;
		}
	
		return valid;
	}


	/**
	 * 将用户登录状态保存到共享参数
	 */
	void saveSharePreference() {
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("user_loginStatus", 1);
		editor.commit();
	}
}
