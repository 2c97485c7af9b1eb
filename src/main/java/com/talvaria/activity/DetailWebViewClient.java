/*
 * Connects the product detail WebView to DetailWebActivity. When a page finishes, the loading view
 * gives way to the bottom bar. Links with the same scheme as SinaUrlPartPath.closeURL are handled
 * in the app instead of being loaded.
 */
package com.talvaria.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 产品详情网页：加载完成后收起加载动画、显示底栏。页面里指向本应用（myapp://）的链接：
 * .../bind 开通新浪支付，.../recharge 设置支付密码，新浪收银台的返回地址（closeURL）回到详情页。
 */
class DetailWebViewClient extends WebViewClient {
	private final DetailWebActivity activity;

	DetailWebViewClient(DetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
		// The animation may be null, so it is checked before stopping.
		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
		}
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri appLink = Uri.parse(SinaUrlPartPath.closeURL);
		Uri link = Uri.parse(url);
		// Only the scheme is compared. A URL with any other scheme, such as https, returns false
		// and the WebView loads it as usual.
		if (!appLink.getScheme().equals(link.getScheme())) {
			return false;
		}
		// The action is the last path segment, so any same-scheme URL ending in /bind starts
		// binding, whatever comes before it.
		String action = link.getLastPathSegment();
		if ("bind".equals(action)) {
			activity.startSinaPayBind();
		} else if ("recharge".equals(action)) {
			activity.startSinaPayRecharge();
		} else if (url.startsWith(SinaUrlPartPath.closeURL) && view.canGoBack()) {
			view.goBack();
		}
		// Returning true for every same-scheme URL keeps the WebView from trying to load the
		// custom scheme itself.
		return true;
	}
}
