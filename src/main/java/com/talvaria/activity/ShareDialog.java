/*
 * Lets the user pick a share platform and then continue to ShareEditDialog. Tapping a platform
 * tile records its ShareSDK platform name in mPlatformName and highlights only that tile. Tapping
 * share forwards the name together with the product_id and flag_share_type extras this activity
 * received. Both share and cancel close the screen; share does so even when no platform was
 * picked, after a toast asking for one.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talvaria.R;

/**
 * 选择要分享的平台
 *
 *
 */
public class ShareDialog extends Activity implements View.OnClickListener {
    private TextView mShareTv, mCancelTv;
    private String mPlatformName;
    private LinearLayout mSinaTv, mQqTv, mWeixinTv;
    public static final String EXTRA_PROJECT_ID = "projectId";
    public static final String EXTRA_PLATFORM_NAME = "PlatformName";
    /**
     * These are the ids of the three platform tiles; onCreate binds the tiles by index and onClick
     * loops over all of them to reset the backgrounds.
     */
    private int[] ids = new int[] {R.id.tv_sina, R.id.tv_qq, R.id.tv_weixin};
    private int pj_id;
    private int clickedBtnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share);

        mSinaTv = (LinearLayout) findViewById(ids[0]);
        mQqTv = (LinearLayout) findViewById(ids[1]);
        mWeixinTv = (LinearLayout) findViewById(ids[2]);
        mShareTv = (TextView) findViewById(R.id.tv_share);
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);

        mSinaTv.setOnClickListener(this);
        mQqTv.setOnClickListener(this);
        mWeixinTv.setOnClickListener(this);
        mShareTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPlatformName == null || mPlatformName.equals("")) {
                    Toast.makeText(ShareDialog.this, getResources().getString(R.string.select_platform),
                            Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(ShareDialog.this, ShareEditDialog.class);
                    intent.putExtra(EXTRA_PLATFORM_NAME, mPlatformName);
                    // An extra that is missing is passed on as -1, the default given to
                    // getIntExtra.
                    intent.putExtra("product_id", getIntent().getIntExtra("product_id", -1));
                    intent.putExtra("flag_share_type", getIntent().getIntExtra("flag_share_type", -1));
                    startActivity(intent);
                }
                // This runs in both branches, so the picker also closes when no platform was
                // chosen.
                finish();
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A click on any other view leaves mPlatformName unchanged, and the loop below then clears
        // all three highlights.
        switch (v.getId()) {
            case R.id.tv_sina:
                mPlatformName = SinaWeibo.NAME;
                break;
            case R.id.tv_qq:
                mPlatformName = QQ.NAME;
                break;
            case R.id.tv_weixin:
                mPlatformName = Wechat.NAME;
                break;
            default:
                break;
        }
        // 置空并设置所有button的背景
        for (int id : ids) {
            LinearLayout share = (LinearLayout) findViewById(id);
            if (v.getId() == id) {
                // 选中的平台显示选中背景
                share.setBackgroundResource(R.drawable.box_share);
            } else {
                // Resource id 0 removes the background, so only the selected tile keeps the
                // box_share highlight.
                share.setBackgroundResource(0);
            }
        }
    }
}
