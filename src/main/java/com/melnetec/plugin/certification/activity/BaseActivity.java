/*
 * Base for plugin pages: it keeps a static list of live pages so that a finished payment can close
 * them together, and it wraps encrypted gateway requests with a progress dialog the user cannot
 * cancel. Pages join the list in onCreate and leave it in onDestroy, so subclasses must call
 * through to both.
 */
package com.melnetec.plugin.certification.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.melnetec.plugin.certification.net.HttpUtil;
import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件页面的基类：加密请求（带或不带进度框）和进度框。
 * 还记录打开着的插件页面，支付结束时由 CaptchaActivity 一并关闭。
 */
public class BaseActivity extends Activity {

	/**
	 * Shared by all plugin pages on the main thread; it holds each page until that page's
	 * onDestroy removes it.
	 */
	static final List<Activity> sActivities = new ArrayList<Activity>();

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivities.add(this);
	}

	@Override
	protected void onDestroy() {
		closeProgressDialog();
		sActivities.remove(this);
		super.onDestroy();
	}

	/**
	 * 关闭所有打开着的插件页面
	 */
	static void finishAll() {
		// Loops over a copy so that removals made by onDestroy never change the list being
		// iterated.
		for (Activity activity : new ArrayList<Activity>(sActivities)) {
			activity.finish();
		}
	}

	public <T> void post(String url, boolean encrypt, ModelCallback callback, Class<T> classType) {
		showProgressDialog(ResourceHelper.getString(this, "vp_progress_loading"));
		// The dialog is shown before sending; when postEncrypted returns false no callback will
		// arrive to close it, so it is closed here.
		if (!HttpUtil.getInstance().postEncrypted(this, url, encrypt, callback, classType, false, false)) {
			// 无网络时不发请求，也不会有回调
			closeProgressDialog();
		}
	}

	public <T> void postWithoutLoading(String url, boolean encrypt, ModelCallback callback, Class<T> classType) {
		HttpUtil.getInstance().postEncrypted(this, url, encrypt, callback, classType, false, false);
	}

	public void showProgressDialog(String msg) {
		// Each page has one dialog, created on first use and then reused; setCancelable(false)
		// keeps the back key from hiding it while a request runs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
		}
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}

	public void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
