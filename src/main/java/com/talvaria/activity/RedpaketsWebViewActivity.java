/*
 * Shows a web page in a WebView under an action bar whose title comes from the launching intent.
 * onCreate builds the target URL, adding the user's token when the URL's host matches the
 * configured net host. It then sets up the WebView, attaches a RedpaketsWebViewClient and starts a
 * RedpaketsLoadThread, each given this activity. Those helpers are in the same package, so they
 * can reach the package-visible fields, openUrl and containsExcludedUrl. onDestroy tears down the
 * WebView and drops the handler.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;

public class RedpaketsWebViewActivity extends ActionBarBase {
	private String pageName = "";
	WebView webView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	RelativeLayout webContainer;
	Intent intent;
	private String targetUrl;
	private ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	String currentUrl;
	String token;
	String netHost = "";
	private String[] urlKeywords;

	@Override
	protected int getLayoutId() {
		return R.layout.webview_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return pageName;
	}

	Handler handler = new RedpaketsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		token = JSONParser.getInstance().getToken(this);
		// An empty stored token is replaced by a fixed literal, so matching URLs still get a token
		// segment.
		if (token.equals("")) {
			token = "123456";
		}
		// The title bar is set up by ActionBarBase.onCreate, once the layout is in place.
		intent = getIntent();
		targetUrl = intent.getStringExtra("extra_url_str");
		netHost = JSONParser.getInstance().getTalvariaNet(this);
		// The token is added as a last path segment only for URLs on the net host, and only once:
		// a URL that already ends with the token is left as it is.
		if (isNetHostUrl(targetUrl) && ! targetUrl.endsWith(token)) {
			targetUrl += "/" + token;
		}
		// pageName must be set before super.onCreate, which sets up the title bar from
		// getActionBarTitle; if it were set later, the title would be empty.
		pageName = intent.getStringExtra("p_name");
		super.onCreate(savedInstanceState);
		urlKeywords = getResources().getStringArray(R.array.redPack);
		TalvaRia.getInstance().setCurrentActivity(8);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_indicator);
		// The loading indicator's background must be an AnimationDrawable, or this cast fails.
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		loadingAnimation.start();
		
		
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		webContainer = (RelativeLayout) findViewById(R.id.webContainer);
		webView = (WebView) findViewById(R.id.detail_web);
		WebSettings settings = webView.getSettings();
		// currentUrl starts as the final target URL, with any token already added.
		currentUrl = targetUrl;
		settings.setJavaScriptEnabled(true);
		RedpaketsWebViewClient wwvc = new RedpaketsWebViewClient(this);
		webView.setWebViewClient(wwvc);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		// The loader thread starts last, once the client and settings are in place.
		new RedpaketsLoadThread(this).start();

	}

	/**
	 * Compares the URL's host with the net host, ignoring case. A netHost without a scheme has no
	 * parsed host, so it is cut at the first slash and then at the first colon: name:8080/api
	 * becomes name. A URL with no host, or a null or empty netHost, gives false.
	 */
	private boolean isNetHostUrl(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null || netHost == null || netHost.length() == 0) {
			return false;
		}
		String expected = Uri.parse(netHost).getHost();
		if (expected == null) {
			expected = netHost;
			int slash = expected.indexOf('/');
			if (slash >= 0) {
				expected = expected.substring(0, slash);
			}
			int colon = expected.indexOf(':');
			if (colon >= 0) {
				expected = expected.substring(0, colon);
			}
		}
		return host.equalsIgnoreCase(expected);
	}

	/**
	 * Hands the URL to whichever app handles ACTION_VIEW, outside this WebView.
	 */
	void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri contentUrl = Uri.parse(url);
		intent.setData(contentUrl);
		startActivity(intent);
	}

	/**
	 * True when the URL contains any entry of R.array.redPack as a substring. The first match
	 * stops the loop, and an empty array gives false.
	 */
	final boolean containsExcludedUrl(String url) {
		boolean hasExcludeUrl = false;
		for (String keyword : urlKeywords) {
			if (url.contains(keyword)) {
				hasExcludeUrl = true;
				break;
			}
		}
		return hasExcludeUrl;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is taken out of its container before destroy is called on it.
		if (webContainer != null) {
			webContainer.removeView(webView);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		handler = null;
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
	}

	@Override
	public void onBackPressed() {
		TalvaRia.getInstance().setCurrentActivity(0);
		// Back steps through the WebView's history first and closes the screen only when no
		// earlier page remains. The current-activity value is reset to 0 either way.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
