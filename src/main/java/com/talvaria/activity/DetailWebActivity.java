/*
 * Shows a product page from the "p_DetailLink" extra in a WebView. onCreate takes the product id
 * from the link's last path segment, reads the stored token, and loads the link with the token
 * appended when there is one. DetailWebViewClient receives the page events. startSinaPayBind and
 * startSinaPayRecharge start the bind or SinaPayWithdraw flows with their own callbacks. onDestroy
 * destroys the WebView and wipes all WebView cookies.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.sinapayif.SinaPayBind;
import com.talvaria.framwork.sinapayif.SinaPayWithdraw;

public class DetailWebActivity extends ActionBarBase {

	private String detailLink;
	private String token;
	private Intent intent;
	private ImageView loadingImage;
	LinearLayout loadingLayout;
	LinearLayout bottomLayout;
	AnimationDrawable loadingAnimation;
	WebView webView;
	int linkProductId;
	String couponId;

	LoadingDialog loadingDialog;
	JSONParser jsonParser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The link, product id and token are read before super.onCreate. The link must be present
		// and end in a whole number, or split or Integer.valueOf throws. For example, a link
		// ending in /42 gives linkProductId 42.
		initBeforeCreate();
		intent = getIntent();
		detailLink = intent.getStringExtra("p_DetailLink");

		// 链接的最后一段为产品ID
		String[] parts = TextUtils.split(detailLink, "/");
		linkProductId = Integer.valueOf(parts[parts.length - 1]);
		couponId = getIntent().getStringExtra("coupon_id");
		jsonParser = JSONParser.getInstance();

		token = jsonParser.getToken(this);
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this, "正在生成订单...");
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();

		webView = (WebView) findViewById(R.id.dark_web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不从缓存中加载，总是使用网络进行加载

		settings.setSupportZoom(false); // 设置是否支持缩放
		settings.setBuiltInZoomControls(false); // 设置是否使用内置缩放机制

		// 不使界面元素局部放大
		settings.setUseWideViewPort(false); // 设定是否支持viewport
		DetailWebViewClient webViewClient = new DetailWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		// An empty token loads the bare link. Otherwise the token becomes one more path segment,
		// so .../42 becomes .../42/ followed by the token.
		webView.loadUrl(token.equals("") ?
				detailLink : detailLink + '/' + token);
	}

	final void startSinaPayBind() {
		SinaPayBind pay = SinaPayBind.getInstance(this);
		pay.setListener(new DetailWebBindCallback(this));
		pay.start();
		loadingDialog.show();
	}

	final void startSinaPayRecharge() {
		// Starts the SinaPayWithdraw flow and, unlike startSinaPayBind, shows no loading dialog.
		SinaPayWithdraw pay = SinaPayWithdraw.getInstance(this);
		pay.setListener(new DetailWebWithdrawCallback(this));
		pay.start();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_darkview;
	}

	@Override
	protected String getActionBarTitle() {
		return "产品详情";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (webView != null) {
			// 首先移除webView中原有的view
			webView.removeAllViews();
	        // 清除cookie
	        clearCookies(this);
	        // 销毁WebView
			webView.destroy();
		}

		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		
		loadingAnimation = null;
	}
	
	private void clearCookies(Context context) {
		// createInstance must run before CookieSyncManager.getInstance, which throws otherwise.
		// sync then writes the removal through.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}
}
