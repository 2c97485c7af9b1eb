/*
 * Hosts a WebView that loads the "url" extra, with JavaScript, DOM storage, database and app cache
 * turned on under the app's cache directory, and sets the header text from the "title" extra. A
 * ProgressDialog is on screen while pages load: onPageStarted creates one only if none exists and
 * the load is not a back step, and onPageFinished or onReceivedError dismisses it and nulls it.
 * Link clicks are reloaded inside the same WebView, and the first request_token query value seen
 * is captured and exposed to page script. Downloads are handed to an ACTION_VIEW intent. The back
 * key walks WebView history before finishing.
 */
package com.melnetec.plugin.certification.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.UcfTitleView;

import java.util.HashMap;

public class WebAppActivity extends BaseActivity {

	protected Context mContext;
	protected String mUrl;
	protected WebView mWebView;
	protected String request_token;
	/**
	 * Set by the back key and cleared whenever a link is followed; while true, onPageStarted shows
	 * no progress dialog.
	 */
	protected boolean isBack; // 判断是不是点击了“返回按钮”
	protected HashMap<String, String> mDownloadingMap = new HashMap<String, String>();
	protected ProgressDialog mReadingProgress;
	protected boolean mIsPlayAfterDownload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		setContentView(ResourceHelper.getLayoutId(this, "vp_webapp_activity"));

		UcfTitleView title = (UcfTitleView) findViewById(ResourceHelper.getViewId(this, "title"));
		title.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final Intent intent = getIntent();
		if(intent != null){		
			String url = intent.getStringExtra("url"); //页面地址
			String titleName = intent.getStringExtra("title"); //标题名称
			mUrl = url; // 页面地址
			TextView titleTV = (TextView) findViewById(ResourceHelper.getViewId(this,"title_text"));
			if (!CommonUtils.isEmpty(titleName)) {
				titleTV.setText(titleName);
			}
		}

		// Shown after the first loadUrl at the end of onCreate; cancelling it stops the current
		// load.
		mReadingProgress = new ProgressDialog(this);
		if (mReadingProgress != null) {
			mReadingProgress.setMessage("正在加载，请稍候...");
			mReadingProgress.setCancelable(true);
			mReadingProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mWebView.stopLoading();
				}
			});
		}

		mWebView = (WebView) findViewById(ResourceHelper.getViewId(this, "web_view"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// The database and geolocation stores go in subfolders of this path, for example
		// "<cache>/webdatabase/".
		String appCacheDir = getCacheDir().getAbsolutePath() + "/";
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(appCacheDir);

		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(appCacheDir + "webdatabase/");

		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(appCacheDir + "geodatabase/");
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setDownloadListener(mDownloadListener);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (mReadingProgress != null) {
					mReadingProgress.dismiss();
					mReadingProgress = null;
				}
				if (failingUrl.contains("#")) {
					if (Integer.parseInt(Build.VERSION.SDK) > 7) {
						view.loadUrl(failingUrl.split("#")[0]);
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						view.goBack();
						view.goBack();
					}
				} else if (!failingUrl.equals(mUrl)) {
					view.loadUrl(mUrl);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The null check keeps at most one dialog open at a time.
				if (mReadingProgress == null && !isBack) {
					mReadingProgress = new ProgressDialog(mContext);
					mReadingProgress.setMessage("正在加载，请稍候...");
					mReadingProgress.setCancelable(true);
					mReadingProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mWebView.stopLoading();
						}
					});
					mReadingProgress.show();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mReadingProgress != null) {
					mReadingProgress.dismiss();
					mReadingProgress = null;
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				isBack = false;
				if (request_token == null) {
					int start = url.indexOf("request_token");
					if (start > 0) {
						String params = url.substring(start);
						int first = params.indexOf("=");
						int last = params.indexOf("&"); // 有可能不存在
						if (first > 0) {
							if (last > 0) {
								request_token = params.substring(first + 1, last); // 初始化
																					// request
																					// token
							} else {
								request_token = params.substring(first + 1);
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								// On API 17 and above, page script sees an object named
								// "request_token" whose toString returns the captured token.
								mWebView.addJavascriptInterface(new Object() {
									@JavascriptInterface
									public String toString() {
										return request_token;
									}
								}, "request_token");
							}
						}
					}
				}
				// Every URL is reloaded here after Html.fromHtml decodes HTML entities such as
				// "&amp;"; returning true stops the WebView's own handling.
				mWebView.stopLoading();
				mWebView.loadUrl(Html.fromHtml(url).toString());
				return true;
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				// Form resubmission always resends, without asking the user.
				resend.sendToTarget();
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
				// Grants twice the estimated size; for example, an estimate of 5 MB yields a 10 MB
				// quota.
				quotaUpdater.updateQuota(estimatedSize * 2);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Geolocation is denied for every origin, and the choice is not retained.
				callback.invoke(origin, false, false);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The page title goes to the activity title, not to the title_text view.
				setTitle(title);
				super.onReceivedTitle(view, title);
			}
		});
		mWebView.loadUrl(mUrl);
		mReadingProgress.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history and marks isBack. On the first page it finishes and
		// still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				isBack = true;
				return true;
			} else {
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches both clients and drops the reference, so no further page callbacks run against
		// this activity.
		if (mWebView != null) {
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView = null;
		}
	}

	private DownloadListener mDownloadListener = new DownloadListener() {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
