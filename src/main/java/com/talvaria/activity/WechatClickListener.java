/*
 * Forwards any click on its view straight to AddWechatActivity.openWechat, passing nothing from
 * the view.
 */
package com.talvaria.activity;

import android.view.View;

/**
 * 添加微信客服：打开微信。
 */
class WechatClickListener implements View.OnClickListener {
	private final AddWechatActivity activity;

	WechatClickListener(AddWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openWechat();
	}
}
