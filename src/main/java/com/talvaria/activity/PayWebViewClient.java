package com.talvaria.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * Cashier page: the spinner goes when a page is loaded; the gateway's return address
 * (SinaUrlPartPath.closeURL) means the password is set, so the account is queried again, which
 * ends the screen.
 */
class PayWebViewClient extends WebViewClient {
	private final SinaPayPwdActivity activity;

	PayWebViewClient(SinaPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.setVisibility(View.GONE);
		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.startsWith(SinaUrlPartPath.closeURL)) {
			activity.paySucceeded = true;
			activity.payManager.request();
			return true;
		}
		return false;
	}
}
