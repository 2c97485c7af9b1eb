/*
 * Share picker shown after a withdrawal: a tap on a platform row records that platform's ShareSDK
 * name. For WeChat friends or moments it first checks that the client is installed. Then, unless
 * the "flag_share_type" extra is 3, it opens ShareEditDialog with the platform, product id and
 * type. For type 3 it returns the platform name as result data instead, and in both cases it
 * finishes.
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
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvaria.R;

/**
 * 提现成功分享弹出界面
 */
public class WithdrawShareDialog extends Activity implements View.OnClickListener {
	/** 标的id */
	public static final String EXTRA_PROJECT_ID = "projectId";
	/** 分享渠道 */
	public static final String EXTRA_PLATFORM_NAME = "PlatformName";
	/**
	 * Kept between taps, so a tap on an id with no case leaves the previous choice in place.
	 */
	private String platformName;
	private int[] platformIds = { R.id.layout_sina, R.id.layout_qq,
	R.id.wechat_friend, R.id.wechat_moments };
	/**
	 * onCreate attaches this activity's click handler only to these two rows.
	 */
	private LinearLayout wechatLayout, wechatMomentsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog_layout);

		wechatLayout = (LinearLayout) findViewById(R.id.wechat_friend);
		wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechat_moments);

		wechatLayout.setOnClickListener(this);
		wechatMomentsLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_sina:
				platformName = SinaWeibo.NAME;
				break;
			case R.id.layout_qq:
				platformName = QQ.NAME;
				break;
			case R.id.wechat_friend:
				platformName = Wechat.NAME;
				break;
			case R.id.wechat_moments:
				platformName = WechatMoments.NAME;
				break;
		}
		if (platformName != null && !platformName.equals("")) {
			// 如果未安装微信或微信朋友圈，给出提示
			if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME)) {
				// ShareSDK is initialized before getPlatform is queried; when no client is found,
				// the early return keeps the picker open for another choice.
				ShareSDK.initSDK(this);
				if (!ShareSDK.getPlatform(platformName).isClientValid()) {
					Toast.makeText(WithdrawShareDialog.this, R.string.share_no_wechat_client,
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// A missing extra gives -1, which takes the edit path.
			int type = getIntent().getIntExtra("flag_share_type", -1);
			if (type != 3) {
				// 跳转分享信息编辑
				Intent intent = new Intent(this, ShareEditDialog.class);
				// This is the same key as EXTRA_PLATFORM_NAME; a missing product id is passed on
				// as -1.
				intent.putExtra("PlatformName", platformName);
				intent.putExtra("product_id", getIntent().getIntExtra("product_id", -1));
				intent.putExtra("flag_share_type", type);
				startActivity(intent);

			} else {
				// 直接返回所选平台
				Intent data = new Intent().putExtra("PLATFORM_NAME", platformName);
				// The chosen platform goes back under "PLATFORM_NAME" with result code
				// RESULT_CANCELED.
				setResult(RESULT_CANCELED, data);
			}

			finish();
		} else {
			Toast.makeText(this, getResources().getString(R.string.share_please_choose_one),
					Toast.LENGTH_LONG).show();
		}
	}

}
