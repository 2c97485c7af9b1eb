/*
 * Handles the Sina password request result for the web detail screen, always closing the loading
 * dialog first.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayWithdrawListener;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

/**
 * 支付密码：需设置时在本页打开新浪收银台，已设置则刷新详情页，其它情况提示。
 */
class DetailWebWithdrawCallback implements SinaPayWithdrawListener {
	private final DetailWebActivity activity;

	DetailWebWithdrawCallback(DetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String code, Sina_Order_Info info) {
		activity.loadingDialog.dismiss();
		// A success code with a non-empty cashier URL loads that page in the same WebView. A
		// success code with a null or empty URL falls through to the toast.
		if (SinaUrlPartPath.APPLY_SUCCESS.equals(code) && info != null && info.getUrl().length() > 0) {
			activity.webView.loadUrl(info.getUrl());
		} else if (SinaUrlPartPath.PAYPWD_HAS_SET.equals(code)) {
			// An already-set password only needs the current detail page to be refreshed.
			activity.webView.reload();
		} else {
			Toast.makeText(activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
