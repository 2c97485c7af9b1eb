/*
 * Steers each link click in the red-packet page. Excluded links go out through openUrl; the others
 * are recorded in currentUrl and loaded in place, and RedpaketsHandler loads that same field.
 */
package com.talvaria.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * RedpaketsWebViewActivity的WebViewClient：R.array.redPack中的链接交给系统浏览器，其余在本页打开；
 * 加载完成后隐藏加载动画，出错时显示空页面
 */
class RedpaketsWebViewClient extends WebViewClient {
	private final RedpaketsWebViewActivity activity;

	RedpaketsWebViewClient(RedpaketsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.containsExcludedUrl(url)) {
			activity.openUrl(url);
		} else {
			// Recording the URL first keeps a later handler load on the page the user reached.
			activity.currentUrl = url;
			view.loadUrl(url);
		}
		// Returning true in both branches means the WebView never loads a clicked link by itself.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
