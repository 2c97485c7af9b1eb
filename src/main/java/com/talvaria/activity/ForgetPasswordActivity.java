/*
 * Resets a password using a phone number, an SMS code, a new password typed twice and the last
 * four characters of an ID card. The code button validates the phone, starts a 60-second
 * TimeCounter that disables the button and relabels it every second, and asks PhoneCodeRequestIF
 * for a code. The submit button runs checkEditInput and passes the values to ForgetPassWordIF.
 * Both requests report back through listeners that map status codes to messages, and a successful
 * reset returns RESULT_OK. The shared TalvaRia instance is set to 1 in onCreate and back to 0 on
 * back press, and the timer is cancelled in onDestroy.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.ForgetPassWordIF;
import com.talvaria.framwork.httprequestif.PhoneCodeRequestIF;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

/**
 * 忘记密码界面
 *
 */
public class ForgetPasswordActivity extends ActionBarBase{

	/**
	 * The checks run in a fixed order and stop at the first failure, so only one message shows at
	 * a time. The order is: phone present, phone format via Utility.isMobile, password accepted by
	 * Utility.checkPwd, both passwords equal after trimming, code present, and ID input exactly 4
	 * characters long.
	 */
	private boolean checkEditInput() {
		if (phone.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!Utility.isMobile(phone.getText().toString().trim())) {
			Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!Utility.checkPwd(password.getText().toString().trim(), this)) {
			
			// This branch shows no message of its own; it only returns false.
			return false;
		} else if (!password.getText().toString().trim()
				.equals(pwd_confirm.getText().toString().trim())) {
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (captcha.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (et_id_card.getText().toString().trim().length() != 4) {
			Toast.makeText(this, "请输入身份证后4位", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		return true;
	}
	@Override
	public void onBackPressed() {
		// Puts the current-activity value back to 0, undoing the 1 set in onCreate, before the
		// normal back handling runs.
		talvaRia.setCurrentActivity(0);
		super.onBackPressed();
	}

	private TextView get_captcha;
	private TextView regist;
	private EditText phone;
	private EditText captcha;
	private EditText password;
	private EditText pwd_confirm;
	private EditText et_id_card;
	private TalvaRia talvaRia = TalvaRia.getInstance();
	/**
	 * The timer runs 60000 ms in total and ticks every 1000 ms. One timer exists per activity
	 * instance, which is why onDestroy can cancel it.
	 */
	private TimeCounter timeCounter = new TimeCounter(1000 * 60, 1000);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
		talvaRia.setCurrentActivity(1);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the countdown, so its callbacks no longer relabel or re-enable
		// get_captcha after the activity is destroyed.
		timeCounter.cancel();
		super.onDestroy();
	}

	private void initView() {
		phone = (EditText) findViewById(R.id.et_phoneNum);
		phone.addTextChangedListener(ForgetPasswordActivity.this.mobileLengthWatcher);
		// PhoneActivity hands over the number it already sent the code to.
		if (getIntent().getStringExtra("phone") != null) {
			phone.setText(getIntent().getStringExtra("phone"));
		}
		captcha = (EditText) findViewById(R.id.et_captcha);
		get_captcha = (TextView) findViewById(R.id.tv_get_captcha);
		get_captcha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty check uses the untrimmed text. Input made only of spaces therefore
				// falls through to isMobile on the trimmed text and gets the format message
				// instead.
				if (phone.getText().toString().equals("")) {
					Toast.makeText(ForgetPasswordActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
					phone.requestFocus();
				} else if (!Utility.isMobile(phone.getText().toString().trim())) {
					Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
					phone.requestFocus();
				} else {
					if (Utility
							.isNetworkConnected(ForgetPasswordActivity.this)) {
						Toast.makeText(ForgetPasswordActivity.this,
								"正在请求验证码", Toast.LENGTH_SHORT).show();
						// The countdown starts and the button is disabled before the request is
						// sent, whatever the result turns out to be. The button is enabled again
						// only when TimeCounter.onFinish runs.
						timeCounter.start();
						get_captcha.setEnabled(false);
						PhoneCodeRequestIF phoneIF = PhoneCodeRequestIF
								.getInstance(getApplicationContext());
						// The listener is set before requestGetPhoneCode, so the result callback
						// is in place before the request goes out.
						phoneIF.setRequestListener(new PhoneCodeRequestIF.PhoneCodeRequestListener() {

							@Override
							public void onFinish(int statusCode) {
								if (statusCode == NetWorkStatus.SUCCESS) {
									Toast.makeText(ForgetPasswordActivity.this,
											"请求验证码成功", Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(ForgetPasswordActivity.this,
											"请求验证码失败", Toast.LENGTH_SHORT)
											.show();
								}
							}

						});
						phoneIF.requestGetPhoneCode(phone.getText().toString()
								.trim(), 2);
					} else {
						Toast.makeText(ForgetPasswordActivity.this, "没有网络连接",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		password = (EditText) findViewById(R.id.et_password);
		password.addTextChangedListener(ForgetPasswordActivity.this.textWatcher);
		password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (password.getText().toString().trim().length() < 8) {
					}

				}
			}
		});
		pwd_confirm = (EditText) findViewById(R.id.et_pwd_confirm);
		pwd_confirm.addTextChangedListener(ForgetPasswordActivity.this.textWatcher);
		pwd_confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// When focus leaves the confirm field, a warning appears only if the first
					// password already has 8 or more characters and the confirmation has 7 or
					// fewer.
					if (password.getText().toString().trim().length() > 7) {
						if (!(pwd_confirm.getText().toString().trim()
								.length() > 7)) {
							Toast.makeText(ForgetPasswordActivity.this,
									"密码不能小于8个字符", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else {
					// If the confirm field gains focus while the password is empty, focus is sent
					// back to the password field.
					if (password.getText().toString().trim().equals("")) {
						password.requestFocus();
					}
				}
			}
		});

		et_id_card = (EditText) findViewById(R.id.et_id_card);
		et_id_card.addTextChangedListener(ForgetPasswordActivity.this.textWatcher);
		regist = (TextView) findViewById(R.id.tv_regist);
		regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is sent unless every check passes. The trimmed code text is parsed to an
				// int for the request.
				if (checkEditInput()) {
					ForgetPassWordIF forgetPassWordIF = ForgetPassWordIF
							.getInstance(getApplicationContext());
					forgetPassWordIF
							.setRequestListener(new ForgetPassWordIF.ForgetPassWordRequestListener() {

								@Override
								public void onFinish(int statusCode) {
									if (statusCode == NetWorkStatus.SUCCESS) {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"重置密码成功", Toast.LENGTH_SHORT)
												.show();
										// RESULT_OK tells the activity that started this one for a
										// result that the reset succeeded, and then the screen
										// closes.
										setResult(RESULT_OK);
										finish();
									} else if (statusCode == NetWorkStatus.NOT_REGISTED_PHONE_CODE_ERROR) {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"该用户还未注册", Toast.LENGTH_SHORT)
												.show();
									} else if (statusCode == NetWorkStatus.PHONE_CODE_NOT_RIGHT) {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"验证码错误或失效",
												Toast.LENGTH_SHORT).show();
									} else if (statusCode == NetWorkStatus.ID_CARD_CODE_ERROR) {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"身份证号后4位不匹配",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"找回密码失败", Toast.LENGTH_SHORT)
												.show();
									}
								}

							});
					forgetPassWordIF.getPassWord(phone.getText().toString()
							.trim(), password.getText().toString().trim(),
							Integer.parseInt(captcha.getText().toString()
									.trim()), et_id_card.getText().toString()
									.trim());
				}
			}
		});
		// Sets the starting label to the get_captcha string followed by 60 and the seconds suffix,
		// the same label that TimeCounter.onFinish restores.
		setOriginalCaptchaBtnString(60);
	}

	/**
	 * Builds the label as the resource string, then the number, then "秒"; the number passed in is
	 * shown as seconds.
	 */
	private void setOriginalCaptchaBtnString(int millisecond){
		String originalStr=this.getResources().getString(R.string.get_captcha);
		get_captcha.setText(new StringBuilder().append(originalStr).append(millisecond).append("秒").toString());
	}
	
	private void setCaptchaBtnString(int millisecond){
		String changedStr=this.getResources().getString(R.string.reget_captcha);
		get_captcha.setText(new StringBuilder().append(changedStr).append(millisecond).append("秒").toString());
	}
	
	/**
	 * This CountDownTimer subclass drives the captcha button. As an inner class, it reaches the
	 * activity's button and label helpers directly.
	 */
	class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			ForgetPasswordActivity.this.setOriginalCaptchaBtnString(60);
			ForgetPasswordActivity.this.get_captcha.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies before the division, so 45000 ms left becomes 45000 / 1000 = 45 and
			// is shown with the reget_captcha string. A tick at 44980 ms would show 44.
			ForgetPasswordActivity.this.setCaptchaBtnString((int) millisUntilFinished / 1000);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected String getActionBarTitle() {
		return "忘记密码";
	}
	
}
