/*
 * Runs a qualified-investor confirmation screen that loads an agreement page in a WebView. It
 * gates the confirm button on two things: the agreement checkbox and a done flag. done becomes
 * true immediately if the stored real-name status is 2, or after a 30-second countdown if it is 1.
 * Any other status leaves done false, and confirm keeps showing the in-progress toast. A
 * successful request updates the stored investor status and opens AuthenticationConfirmDialog.
 */
package com.talvaria.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.money.QualifiedInvestorIF;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;

public class QualifiedInvestorActivity extends ActionBarBase {

	/** 当前打开的本页面（供确认对话框关闭它） */
	public static QualifiedInvestorActivity instance;

	private WebView webView;
	private String url = "http://invest.example/agreement/buy.html";

	private TextView mBtnConfirm;

	private Handler mHandler = new Handler();
	private Handler myHandler;
	/**
	 * Written by onCreate and the countdown's onFinish, and read by the confirm button; once true
	 * it never turns false again.
	 */
	private boolean done = false;
	private CheckBox investor_agree;
	private TextView tv_doing;
	private TextView tv_investor_protocol_link;

	// 1: 实名认证中, 2: 实名认证完成
	protected int realNameStatus = 0;

	// 实名认证倒计时显示
	private TextView mGetCaptchaBtn;

	@Override
	protected void initActionBar() {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		String title = getActionBarTitle();
		if (title != null) {
			mTitle.setText(title);
		}
		// backBtn and showBackBtn come from ActionBarBase; the back button is wired here only when
		// showBackBtn is set, and it simply finishes this screen.
		backBtn = findViewById(R.id.iv_back);
		if (showBackBtn) {
			backBtn.setVisibility(View.VISIBLE);

			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QualifiedInvestorActivity.this.finish();
				}
			});
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		webView = (WebView) findViewById(R.id.web_view);
		mGetCaptchaBtn = (TextView) findViewById(R.id.tv_get_captcha);
		webView.loadUrl(url);
		webViewSettings(webView);
		webView.setWebViewClient(new WebViewClientDemo());
		investor_agree = (CheckBox) findViewById(R.id.investor_agree);
		tv_doing = (TextView) findViewById(R.id.tv_doing);
		tv_investor_protocol_link = (TextView) findViewById(R.id.tv_investor_protocol_link);

		mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order, so an unchecked box is reported before the real-name status
				// is considered.
				if (!investor_agree.isChecked()) {
					Toast.makeText(QualifiedInvestorActivity.this, "请勾选合格投资人认证协议", Toast.LENGTH_SHORT).show();
				} else if (!done) {
					Toast.makeText(QualifiedInvestorActivity.this, "实名认证中", Toast.LENGTH_SHORT).show();
				} else {
					QualifiedInvestorIF investorIF = QualifiedInvestorIF.getInstance(QualifiedInvestorActivity.this);
					investorIF.setRequestListener(new QualifiedInvestorIF.QualifiedInvestorRequestListener() {
						@Override
						public void onFinish(int statusCode) {
							if (statusCode == NetWorkStatus.SUCCESS) {
								JSONParser factory = JSONParser.getInstance();
								factory.UpdateInvestorStatus(
										QualifiedInvestorActivity.this);
								Intent intent = new Intent(QualifiedInvestorActivity.this,
										AuthenticationConfirmDialog.class);
								// authentication_type 2 tells the dialog which kind of
								// confirmation it is showing.
								intent.putExtra("authentication_type", 2);
								startActivity(intent);
							} else if (statusCode == NetWorkStatus.ERROR) {
								Toast.makeText(QualifiedInvestorActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(QualifiedInvestorActivity.this, "合格投资人认证失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
					investorIF.request();
				}
			}
		});

		JSONParser factory = JSONParser.getInstance();
		User_InfoProto.User_Info userInfo = factory.getUserInfo(this.getApplicationContext());
		// Only statuses 1 and 2 are copied; anything else leaves realNameStatus at 0.
		if (userInfo.getUserRealNameStatus() == 1) {
			realNameStatus = 1;
		} else if (userInfo.getUserRealNameStatus() == 2) {
			realNameStatus = 2;
		}

		if (realNameStatus == 1) {
			timeCounter.start();
		} else if (realNameStatus == 2) {
			mGetCaptchaBtn.setVisibility(View.GONE);
			tv_doing.setVisibility(View.GONE);
			done = true;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webViewSettings(WebView webView) {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setJavaScriptEnabled(true);
	}

	/**
	 * 定义webview对象通知
	 */
	private class WebViewClientDemo extends WebViewClient {

		public boolean shouldOverideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private void setOriginalCaptchaBtnString(int second) {
		mGetCaptchaBtn.setText(String.valueOf(second) + "秒");
	}

	private void setCaptchaBtnString(int second) {
		mGetCaptchaBtn.setText(String.valueOf(second) + "秒");
	}

	/**
	 * 30,000 ms total with 1,000 ms ticks, so the label counts down roughly from 29 seconds; the
	 * timer is created with the activity but only started when the status is 1.
	 */
	private TimeCounter timeCounter = new TimeCounter(1000 * 30, 1000);

	class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * 计时完毕时触发
		 */
		@Override
		public void onFinish() {
			// The label is reset to 30 just before it is hidden.
			setOriginalCaptchaBtnString(30);
			mGetCaptchaBtn.setVisibility(View.GONE);
			tv_doing.setVisibility(View.GONE);
			done = true;
		}

		/**
		 * 计时过程显示
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// The cast binds before the division, so the long is narrowed to int first; for
			// example, 29,500 ms becomes 29500 and then 29.
			setCaptchaBtnString((int) millisUntilFinished / 1000);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.qualified_investor;
	}

	@Override
	protected String getActionBarTitle() {
		return "合格投资人认证";
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling first stops onFinish from touching views and done after the activity is gone.
		timeCounter.cancel();
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
