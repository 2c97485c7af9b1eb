/*
 * Shows a web page inside a dark-themed screen chosen by the integer extra "webviewid". onCreate
 * reads the extras, maps the id to a fixed page address or to the "extra_url_str" extra, and sets
 * up the WebView with JavaScript on and zoom off. It then starts a DarkViewLoader with the
 * activity. getActionBarTitle maps the same id to a title, so the two branch chains must be
 * changed together. onDestroy detaches and destroys the WebView and stops the loading animation.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

/**
 * 暗色页面展示类
 * 
 */
public class DarkViewActivity extends ActionBarBase {

	WebView webView;
	String url;
	int webViewId;

	private String extraUrl;
	private Handler delayHandler = new Handler();
	
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	private RelativeLayout container;
	LinearLayout bottomLayout;
	AnimationDrawable loadingAnimation;
	
	Handler uiHandler = new DarkViewHandler(this);

	private int comeFromNB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getActionBarTitle depends on webViewId and comeFromNB, so they are read before
		// super.onCreate. A missing "webviewid" extra gives 0, which takes the address from
		// extraUrl.
		initBeforeCreate();
		webViewId = getIntent().getIntExtra("webviewid", 0);
		comeFromNB = getIntent().getIntExtra("comefromNB", 0);
		extraUrl = getIntent().getStringExtra("extra_url_str");
		super.onCreate(savedInstanceState);

		//初始化界面组件
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		container = (RelativeLayout) findViewById(R.id.dark_view_container);
		// The loading image's background must be an AnimationDrawable or this cast fails. It keeps
		// running until onDestroy stops it.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		
		webView = (WebView) findViewById(R.id.dark_web_view);

		WebSettings webSettings = webView.getSettings();

		// Ids 1 to 5 pick fixed pages, while 0, 6, 7 and any id of 11 or more use the URL extra.
		// Ids 8 to 10 and negative ids leave url null. For example, webviewid 12 loads
		// extra_url_str under the title 收银台.
		if (webViewId == 1) {
			url = "http://company.example/agreement/reg_app.html";//用户注册协议
		} else if (webViewId == 2) {
			url = "http://company.example/agreement/buy_app2.html";//投资风险告知书
		} else if (webViewId == 6) {
			String tempUrl = getIntent().getStringExtra("extra_url_str");
			url = tempUrl;
		} else if (webViewId == 3) {
			url = "https://company.example/agreement/company_app2.html";//关于我们
		} else if (webViewId == 4) {
			url = "https://www.company.example/agreement/buy_app2.html";//合格投资人认证协议
		} else if (webViewId == 5) {
			url = "http://mp.weixin.qq.com/s?__biz=MzA4MjYzOTU2MQ==&mid=401886934&idx=1&sn=c2785a22ca1439b20c3b8ee6e8252cdc&scene=0#wechat_redirect";//新华网访谈
		} else if (webViewId == 0) {
			url = extraUrl;
		} else if (webViewId == 7) {
			url = extraUrl;
		} else if (webViewId >= 11) {
			url = extraUrl;
		}

		webSettings.setJavaScriptEnabled(true); //允许使用javascript
		DarkWebViewClient webViewClient = new DarkWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		
		webSettings.setSupportZoom(false); // 设置是否支持缩放
		webSettings.setBuiltInZoomControls(false); //设置是否使用内置缩放机制
		
		// 不使界面元素局部放大
		webSettings.setUseWideViewPort(false); //设定是否支持viewport
		
		// 启动加载线程
		DarkViewLoader darkViewLoader = new DarkViewLoader(this);
		// The loader receives the whole activity and is started last, after url and the
		// WebViewClient are set.
		darkViewLoader.start();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_darkview;
	}

	@Override
	protected String getActionBarTitle() {
		// Ids 11 to 15 share one title, and id 6 picks between two titles by comeFromNB == 1. Id 7
		// and every unlisted id use the "p_name" extra, which is null if the caller did not set
		// it.
		if (webViewId == 1) {
			return "用户注册协议";
		} else if (webViewId == 2) {
			return "投资风险告知书";
		} else if (webViewId == 3) {
			return "关于恒信理财";
		} else if (webViewId == 6) {//产品介绍
			if (comeFromNB == 1) {
				return "恒信永盈1号(FOF型基金)";
			} else {
				return "产品概要";
			}
		} else if (webViewId == 4) {
			return "合格投资人认证协议";
		} else if (webViewId == 5) {
			return "新华网访李华";
		} else if (webViewId == 11) {
			return "收银台";
		} else if (webViewId == 12) {
			return "收银台";
		} else if (webViewId == 13) {
			return "收银台";
		} else if (webViewId == 14) {
			return "收银台";
		} else if (webViewId == 15) {
			return "收银台";
		} else if (webViewId == 7) {
			return getIntent().getStringExtra("p_name");
		} else {
			return getIntent().getStringExtra("p_name");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is taken out of its parent before destroy() so the view tree no longer
		// refers to it.
		if (container != null) {
			container.removeView(webView);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		
		// Drops the reference to the DarkViewHandler, which was built with this activity.
		uiHandler = null;
		
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
}
