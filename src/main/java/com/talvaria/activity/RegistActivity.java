/*
 * Registration screen: the user enters a username, phone number, SMS captcha and a password twice,
 * and must tick both the user agreement and the investment risk notice. Fields are checked with
 * toasts when they lose focus and again, in a fixed order, by checkEdit before submission.
 * Requesting a captcha starts a 60-second TimeCounter that disables the captcha button and counts
 * down on its label until onFinish restores it. RegisterRequestIF and PhoneCodeRequestIF report
 * back through listeners set just before each request, and a successful registration returns
 * RESULT_OK and finishes. The shared TalvaRia instance is set to 2 on create and reset to 0 on
 * back.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.PhoneCodeRequestIF;
import com.talvaria.framwork.httprequestif.RegisterRequestIF;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

public class RegistActivity extends ActionBarBase implements View.OnClickListener {

	private static final String TAG = "RegistActivity";
	private TextView mGetCaptchaBtn, mRegistBtn;
	private EditText mUsernameText, mPhoneNumText, mCaptchaText,
			mPasswordText, mPwdConfirmText;
	private CheckBox cb_rigist_agree, cb_lisk_agree;
	/**
	 * 60 000 ms total with a tick every 1 000 ms gives the one-minute captcha cooldown.
	 */
	private TimeCounter timeCounter = new TimeCounter(60000, 1000);
	private TalvaRia talvaRia = TalvaRia.getInstance();
	private TextView tv_ritist_protocol_link,tv_lisk_protocol_link;

	
	private LayoutInflater inflater;
	private LinearLayout layout;
	private PopupWindow popupWindow;
	
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		super.onCreate(savedInstanceState);
		context = this;
		talvaRia.setCurrentActivity(2);
		initView();
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.popup_menu_register, null, true);
		// Passing true makes the popup focusable, so it takes touch and key input while shown.
		popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// Blur checks only warn; nothing here stops submission, which is gated by checkEdit.
		mUsernameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
            public void onFocusChange(View v, boolean hasFocus) {
            	//失去焦点的情况
            	if(!hasFocus){
                	String unameText = mUsernameText.getText().toString().trim();
                	//对用户名的判断
                    if(unameText.length()<4){
                    	Toast.makeText(RegistActivity.this, "用户名不能小于4个字符", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
		
		mPasswordText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
            public void onFocusChange(View v, boolean hasFocus) {
            	if(!hasFocus){
            		String pwdText = mPasswordText.getText().toString().trim();
                	Utility.checkPwd(mPasswordText.getText().toString().trim(), RegistActivity.this);
                }
            }

        });
		
		// On blur the confirmation is compared with the trimmed password; on gaining focus while
		// the password is still empty, focus is sent back to the password field.
		mPwdConfirmText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
            public void onFocusChange(View v, boolean hasFocus) {
            	if(!hasFocus){
            		String conformPwdText = mPwdConfirmText.getText().toString().trim();
                	if(!conformPwdText.equals(mPasswordText.getText().toString().trim())){
                		Toast.makeText(RegistActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                	}
                }else{
                	if(mPasswordText.getText().toString().trim().equals("")){
                		mPasswordText.requestFocus();
                	}
                }
            }

        });
		
		// Sets the captcha button to its initial label before any countdown.
		setOriginalCaptchaBtnString(60);
	}

	private void initView() {
		mGetCaptchaBtn = (TextView) findViewById(R.id.tv_get_captcha);
		mRegistBtn = (TextView) findViewById(R.id.tv_regist);
		mUsernameText = (EditText) findViewById(R.id.et_username);
		
		mPhoneNumText = (EditText) findViewById(R.id.et_phoneNum);
		mPhoneNumText.addTextChangedListener(mobileLengthWatcher);
		// PhoneActivity hands over the number it already sent the code to.
		if (getIntent().getStringExtra("phone") != null) {
			mPhoneNumText.setText(getIntent().getStringExtra("phone"));
		}
		
		mCaptchaText = (EditText) findViewById(R.id.et_captcha);
		mPasswordText = (EditText) findViewById(R.id.et_password);
		mPwdConfirmText = (EditText) findViewById(R.id.et_pwd_confirm);
		
		cb_rigist_agree = (CheckBox) findViewById(R.id.cb_rigist_agree);
		cb_lisk_agree = (CheckBox) findViewById(R.id.cb_lisk_agree);
		
		tv_ritist_protocol_link = (TextView) findViewById(R.id.tv_ritist_protocol_link);
		// setFlags replaces the whole paint flag set with the underline flag.
		tv_ritist_protocol_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_ritist_protocol_link.setOnClickListener(this);
		
		tv_lisk_protocol_link = (TextView) findViewById(R.id.tv_lisk_protocol_link);
		tv_lisk_protocol_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_lisk_protocol_link.setOnClickListener(this);

		mGetCaptchaBtn.setOnClickListener(this);
		mRegistBtn.setOnClickListener(this);
		
		cb_rigist_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_regist:
			// Agreements are checked in order: user agreement first, then the risk notice, each
			// with its own toast.
			if(!cb_rigist_agree.isChecked()){
				Toast.makeText(RegistActivity.this, "请先查看用户协议", Toast.LENGTH_SHORT).show();
			}else if(!cb_lisk_agree.isChecked()){
				Toast.makeText(RegistActivity.this, "请先查投资风险告知书", Toast.LENGTH_SHORT).show();
			}else{
				// checkEdit shows its own toast for the first failing field and returns false.
				if (checkEdit()) {
					if (Utility.isNetworkConnected(context)) {
						if(mCaptchaText.getText().toString().equals("")){
							Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
						}else{
						Toast.makeText(this, "正在注册请稍后！", Toast.LENGTH_SHORT).show();
						// The listener is set before requestregister so the result reaches this
						// activity.
						RegisterRequestIF register = RegisterRequestIF
								.getInstance(getApplicationContext());
						register.setRequestListener(new RegisterRequestIF.RegisterRequestListener() {
							@Override
							public void onFinish(int status) {
								if(status == NetWorkStatus.REGIST_ERROR){
									Toast.makeText(
											context,
											"注册失败", Toast.LENGTH_SHORT).show();
								}else if(status == NetWorkStatus.PHONENUMBER_REGISTED){
									Toast.makeText(context,
												"该手机号已注册", Toast.LENGTH_SHORT)
												.show();
								}else if(status == NetWorkStatus.PHONE_CODE_NOT_RIGHT){
									Toast.makeText(context,
												"验证码错误", Toast.LENGTH_SHORT)
												.show();
								}else if(status == NetWorkStatus.SUCCESS){//注册成功
									// RESULT_OK lets the starting screen see that registration
									// succeeded.
									RegistActivity.this.setResult(RESULT_OK);
									RegistActivity.this.finish();
									Toast.makeText(
											context,
											"注册成功", Toast.LENGTH_SHORT).show();
								}
							}
						});
						// Integer.parseInt requires the trimmed captcha to be all digits; other
						// text throws here.
						register.requestregister(mUsernameText.getText().toString().trim(),
								mPhoneNumText.getText().toString().trim(), mPasswordText.getText().toString().trim(),
								Integer.parseInt(mCaptchaText.getText().toString().trim()));
						}
					}
				}
			}
			break;

		case R.id.tv_get_captcha:
			if(Utility.isNetworkConnected(context)){
				if(mPhoneNumText.getText().toString().trim().equals("")){
					Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
				}else if(!Utility.isMobile(mPhoneNumText.getText().toString().trim())){
					Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "正在请求验证码！", Toast.LENGTH_SHORT).show();
					// The countdown and disabled button start before the request, so the button
					// stays disabled for the full minute whatever the result; TimeCounter.onFinish
					// re-enables it.
					timeCounter.start();
					mGetCaptchaBtn.setEnabled(false);
					PhoneCodeRequestIF registercode = PhoneCodeRequestIF
							.getInstance(getApplicationContext());
					registercode.setRequestListener(new PhoneCodeRequestIF.PhoneCodeRequestListener() {
						@Override
						public void onFinish(int status) {
							Log.d("PhoneCodeRequestIF", "obj:" + status);
							if(status == NetWorkStatus.GET_PHONE_CODE_ERROR){
								Toast.makeText(context,
										"获取激活码失败", Toast.LENGTH_SHORT).show();
							}else if(status == NetWorkStatus.SUCCESS){
								Toast.makeText(context,
										"获取成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context,
										"获取激活码失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
					registercode.requestGetPhoneCode(mPhoneNumText.getText().toString().trim(), 1);
				}
			}else{
				Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_ritist_protocol_link://查看注册协议
				// webviewid tells DarkViewActivity which page to show: 1 for the registration
				// agreement link, 2 for the risk notice link.
				Intent intent = new Intent(RegistActivity.this, DarkViewActivity.class);
				intent.putExtra("webviewid", 1);
				startActivity(intent);
			break;
		case R.id.tv_lisk_protocol_link://查看投资风险告知书
			Intent intent_lisk = new Intent(RegistActivity.this, DarkViewActivity.class);
			intent_lisk.putExtra("webviewid", 2);
			startActivity(intent_lisk);
			break;
		default:
			break;
		}

	}

	private void setOriginalCaptchaBtnString(int time) {
		mGetCaptchaBtn.setText(getResources().getString(R.string.get_captcha));
	}

	/**
	 * Label is reget_captcha plus the seconds and "秒", e.g. 59 gives the reget text followed by
	 * "59秒".
	 */
	private void setCaptchaBtnString(int time) {
		mGetCaptchaBtn.setText(getResources().getString(R.string.reget_captcha)
				+ time + "秒");
	}

	/**
	 * Checks run in order: username via Utility.checkNeckName, phone present, phone format,
	 * password via Utility.checkPwd, confirmation match, captcha present; only if all pass does it
	 * return true.
	 */
	private boolean checkEdit() {
		if (Utility.checkNeckName(
				mUsernameText.getText().toString().trim(), this)) {
			if (mPhoneNumText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			} else if (!Utility.isMobile(mPhoneNumText.getText().toString().trim())) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else{
		if (Utility.checkPwd(mPasswordText.getText().toString().trim(), this)) {
			if (!mPasswordText.getText().toString().trim().equals(
					mPwdConfirmText.getText().toString().trim())) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			} else if (mCaptchaText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
					return true;
			}
		}}}
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	protected String getActionBarTitle() {
		return "注册";
	}

	/**
	 * Drives the captcha button: each tick rewrites its label and the finish restores the label
	 * and re-enables it.
	 */
	class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			setOriginalCaptchaBtnString(60);
			mGetCaptchaBtn.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast binds before the division: 59 000 ms gives 59, and 58 999 gives 58.
			setCaptchaBtnString((int)millisUntilFinished / 1000);
		}
	}

	@Override
	public void onBackPressed() {
		// Resets the shared current-activity marker before leaving the screen.
		talvaRia.setCurrentActivity(0);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so no tick or finish callback touches the button after the
		// activity is destroyed.
		timeCounter.cancel();
		super.onDestroy();
	}
}
