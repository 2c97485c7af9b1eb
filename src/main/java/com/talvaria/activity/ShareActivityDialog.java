/*
 * Offers two WeChat share targets and, once ShareSDK reports that the chosen client app is usable,
 * passes the platform name on to ShareActivityEditDialog and closes. The click handler first
 * records which layout was tapped and only then checks the client. As a result, the name sent on
 * always matches the most recent tap.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvaria.R;

public class ShareActivityDialog extends Activity implements View.OnClickListener {
	
	public static final String EXTRA_PROJECT_ID = "projectId";
	/** 分享内容平台名称 */
	public static final String EXTRA_PLATFORM_NAME = "PlatformName";
	private String platformName;
	private LinearLayout wechatLayout;
	private LinearLayout wechatMomentsLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_activity_dialog);
		wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
		wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechat_moments_layout);
		wechatLayout.setOnClickListener(this);
		wechatMomentsLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wechat_layout:
			platformName = cn.sharesdk.wechat.friends.Wechat.NAME;
			break;
		case R.id.wechat_moments_layout:
			platformName = WechatMoments.NAME;
			break;
		default:
			break;
		}
		// The SDK is initialised on every click, before the platform lookup that depends on it. If
		// the client is not usable, only a toast appears and this dialog stays open, so the other
		// target can still be tried.
		ShareSDK.initSDK(this);
		 boolean isClientValid = ShareSDK.getPlatform(platformName).isClientValid();
		 if(!isClientValid){
			 Toast.makeText(this, R.string.client_uninstalled, Toast.LENGTH_SHORT).show();
		 }else{
			 Intent intent = new Intent(this, ShareActivityEditDialog.class);
			 intent.putExtra(EXTRA_PLATFORM_NAME, platformName);
			 startActivity(intent);
			 finish();
		 }
	}

}
