/*
 * Screen for adding a WeChat customer service contact. Each time it is created it copies the
 * service number to the clipboard as plain text. Its right action bar button goes to
 * WechatClickListener, which is built with this screen.
 */
package com.talvaria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class AddWechatActivity extends ActionBarBase{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new WechatClickListener(this));
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("wechat service number", "示例客服号");
		cmb.setPrimaryClip(clipData);
	}

	final void openWechat(){
		PackageManager packageManager = this.getPackageManager();
		// Null when no app with that package is installed, and then the tap does nothing.
		Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
		if(intent != null){
			startActivity(intent);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_add_wechat;
	}

	@Override
	protected String getActionBarTitle() {
		return "添加微信客服";
	}

}
