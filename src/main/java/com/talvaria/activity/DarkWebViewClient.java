/*
 * Keeps DarkViewActivity's navigation inside its own WebView, and hides the loading indicator when
 * a page finishes.
 */
package com.talvaria.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * DarkViewActivity的WebViewClient：链接在本页面打开，加载完成后隐藏加载动画
 */
class DarkWebViewClient extends WebViewClient {
	private DarkViewActivity activity;

	DarkWebViewClient(DarkViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true keeps it from being handed to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs for every finished page. The layout is always hidden, but the animation is stopped
		// only when one exists.
		activity.loadingLayout.setVisibility(View.GONE);
		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
		}
	}
}
