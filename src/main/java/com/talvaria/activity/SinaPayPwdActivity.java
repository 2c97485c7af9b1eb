/*
 * Hosts a cashier web page for a Sina pay flow. onCreate attaches listeners to the SinaPayManager
 * and SinaPayWithdraw instances, starts the withdraw request and sets up the WebView. The listener
 * objects receive this activity and can reach its package-visible fields and showPageState.
 * Leaving by back goes through finishWithResult, and onDestroy detaches the listeners and tears
 * down the WebView.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.AuthSuccessFragment;
import com.talvaria.framwork.sinapayif.SinaPayManager;
import com.talvaria.framwork.sinapayif.SinaPayManagerListener;
import com.talvaria.framwork.sinapayif.SinaPayWithdraw;
import com.talvaria.framwork.sinapayif.SinaPayWithdrawListener;
import com.talvaria.util.Utility;

public class SinaPayPwdActivity extends ActionBarBase {

	WebView webView;
	private RelativeLayout webContainer;
	AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	LinearLayout progressLayout;
	LinearLayout errorLayout;
	SinaPayWithdraw sinaManager;
	SinaPayManager payManager;
	boolean paySucceeded;
	String url;
	/**
	 * This stays -1 unless something in the package sets it; finishWithResult opens the auth
	 * success page only when it is 0.
	 */
	int authType = -1;
	private WebViewClient webViewClient = new PayWebViewClient(this);

	private SinaPayWithdrawListener managerListener = new PayPwdWithdrawListener(this);
	private SinaPayManagerListener callbackListener = new PayPwdManagerListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prepareActionBar();
		hideBackBtn();
		super.onCreate(savedInstanceState);
		// This marks the page as current in the app-wide TalvaRia state, and finishWithResult puts
		// the value back to 0.
		TalvaRia.getInstance().setCurrentActivity(10);
		progressLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		webView = (WebView) findViewById(R.id.web_view);
		webContainer = (RelativeLayout) findViewById(R.id.web_container);
		payManager = SinaPayManager.getInstance(this);
		payManager.setListener(callbackListener);
		sinaManager = SinaPayWithdraw.getInstance(this);
		sinaManager.setListener(managerListener);
		// The request is sent only after both listeners are attached, so its callback has
		// somewhere to go.
		sinaManager.request();
		WebSettings webSettings = webView.getSettings();  
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);  
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);  
		webView.setWebViewClient(webViewClient);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sina_pay_pwd;
	}

	@Override
	protected String getActionBarTitle() {
		return "收银台";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both managers come from getInstance, so their listeners are cleared to stop the shared
		// instances from holding this finished activity.
		if (payManager != null) {
			payManager.setListener(null);
		}
		if (sinaManager != null) {
			sinaManager.setListener(null);
		}
		if (webContainer != null) {
			// The WebView is taken out of its container before it is destroyed.
			webContainer.removeView(webView);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
	}
	
	@Override
	public void onBackPressed() {
		// finishWithResult already calls finish, so the base back handling then runs on an
		// activity that is already finishing.
		finishWithResult(paySucceeded);
		super.onBackPressed();
	}
	
	private void finishWithResult(boolean paySucceeded) {
		// Both conditions must hold: authType 0 with a successful payment opens AuthActivity on
		// the success fragment, and any other case just closes.
		if (authType == 0 && paySucceeded) {
			Intent intent = new Intent(this, AuthActivity.class);
			intent.putExtra("EXTRA_TARGET_FRAGMENT_NAME", AuthSuccessFragment.class.getName());
			intent.putExtra("EXTRA_ACTIONBAR_TEXT", R.string.auth_successed);
			startActivity(intent);
		}
		TalvaRia.getInstance().setCurrentActivity(0);
		finish();
	}
	
	/**
	 * A value of 1 loads the url field, which must already be set. Any other value hides the web
	 * view and the loading area, stops the animation and shows the error layout. A toast is added
	 * only when there is no network connection.
	 */
	final void showPageState(int which) {
		if (which == 1) {
			webView.loadUrl(url);
		} else {
			webView.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
			errorLayout.setVisibility(View.VISIBLE);
			if (!Utility.isNetworkConnected(this)) {
				Toast.makeText(this, getResources().getString(R.string.network_down_msg), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
