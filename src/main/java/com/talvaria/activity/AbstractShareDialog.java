/*
 * Shows a title-less share dialog with two clickable rows and maps the tapped row to a ShareSDK
 * platform name. The resolved Platform goes to the subclass's shareWith only when that platform's
 * client app is installed. Otherwise a toast is shown and nothing is shared. Subclasses decide
 * what is shared, and shareWith is their only hook.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvaria.R;

/**
 * (组件)分享框
 * 
 */
public abstract class AbstractShareDialog extends Activity implements View.OnClickListener {
	public static final String EXTRA_PROJECT_ID = "projectId";
	public static final String EXTRA_PLATFORM_NAME = "PlatformName";

	private LinearLayout wechatLayout;
	private LinearLayout wechatMomentsLayout;
	/**
	 * Kept as a field, so it holds the last tapped row's platform between clicks and is null
	 * before the first row tap.
	 */
	private String platformName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);

		wechatLayout = (LinearLayout) findViewById(R.id.wechatLayout);
		wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechatMomentsLayout);

		wechatLayout.setOnClickListener(this);
		wechatMomentsLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.wechatLayout: {
			platformName = Wechat.NAME;
			break;
		}
		case R.id.wechatMomentsLayout: {
			platformName = WechatMoments.NAME;
			break;
		}
		// A click on any other view leaves platformName unchanged, so the lookup below reuses the
		// previous choice, or null if no row was tapped yet.
		default:
			break;
		}

		ShareSDK.initSDK(this);
		final Platform platform = ShareSDK.getPlatform(platformName);
		boolean isValid = platform.isClientValid();

		// 微信或微信朋友友圈没有安装，直接返回
		if (!isValid) {
			Toast.makeText(AbstractShareDialog.this, R.string.wechat_unsetup, Toast.LENGTH_SHORT).show();
			return;
		}

		// Reached only after the installed-client check passed.
		shareWith(platform);
	}
	
	/**
	 * Receives the platform for the tapped row, already initialised through ShareSDK.initSDK and
	 * with its client app present.
	 */
	protected abstract void shareWith(Platform platform);

}
