/*
 * Popup menu for one product, opened with the product_id and canComment extras. The share, detail
 * and comment taps start other screens with the product id. The thumbs-up and favourite taps
 * choose an add or cancel request from flags captured at creation, send it through the matching
 * request singleton, and on success flip the shared TalvaRia flag. Each tap, and any touch the
 * views do not handle, finishes the activity, so request results arrive while the menu is already
 * closing.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.AddThumbsUpRequestIF;
import com.talvaria.framwork.httprequestif.CancelFocousProductIF;
import com.talvaria.framwork.httprequestif.CansleThumbsUpRequestIF;
import com.talvaria.framwork.httprequestif.FocousProductIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 产品菜单
 *
 */
public class CustomPopupMenu extends Activity implements View.OnClickListener {

    /**
     * Product menu. The thumbs-up and favourite states are read from TalvaRia once, in
     * onCreate, and they decide whether each tap adds or removes.
     */
    TextView tv_collect;
    /**
     * Shown only while the thumbs-up state is on; the btn_love callbacks toggle it.
     */
    TextView praise_num;
    RelativeLayout btn_share;
    RelativeLayout btn_love;
    RelativeLayout btn_collect;
    RelativeLayout btn_comment;
    RelativeLayout btn_detail;
    private int p_id;
    /**
     * Copies of the TalvaRia flags taken in onCreate and not updated after a request; a reopened
     * menu reads the new values from TalvaRia.
     */
    private boolean myFavFlag;
    private boolean myThumbsUpStatus;
    /**
     * Read from the canComment extra; 0, which is also the default when the extra is absent,
     * blocks commenting.
     */
    private int p_BuyedFlag;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        p_id = getIntent().getIntExtra("product_id", 0);
        p_BuyedFlag = getIntent().getIntExtra("canComment", 0);
        setContentView(R.layout.alert_dialog);
        btn_share = (RelativeLayout) findViewById(R.id.btn_share);
        btn_love = (RelativeLayout) findViewById(R.id.btn_love);
        btn_comment = (RelativeLayout) findViewById(R.id.btn_comment);
        btn_collect = (RelativeLayout) findViewById(R.id.btn_collect);
        btn_detail = (RelativeLayout) findViewById(R.id.btn_detail);
        praise_num = (TextView) findViewById(R.id.praise_num);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        // This one flag sets the praise_num visibility here and decides whether btn_love adds or
        // cancels.
        myThumbsUpStatus = TalvaRia.getInstance().getMyThumbsUpStatus();
        if (!myThumbsUpStatus) {
            praise_num.setVisibility(View.GONE);
        } else {
            praise_num.setVisibility(View.VISIBLE);
        }
        // The favourite flag sets the collect label once: the add text when false and the cancel
        // text when true.
        myFavFlag = TalvaRia.getInstance().getMyFavFlag();
        if (!myFavFlag) {
            tv_collect.setText("收藏");
        } else {
            tv_collect.setText("取消收藏");
        }

        btn_share.setOnClickListener(this);
        btn_love.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_detail.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:// 分享
                intent = new Intent(CustomPopupMenu.this, ShareDialog.class);
                intent.putExtra("product_id", p_id);
                // Passes share type 0 along with the product id.
                intent.putExtra("flag_share_type", 0);
                startActivity(intent);
                break;
            case R.id.btn_detail:// 详情
                intent = new Intent(CustomPopupMenu.this, DetailOfDetailActivity.class);
                intent.putExtra("product_id", p_id);
                startActivity(intent);
                break;
            case R.id.btn_love: {
                // With no thumbs-up yet an add request is sent, otherwise a cancel request; the
                // thumbsUpNum value in both callbacks is ignored.
                if (!myThumbsUpStatus) {
                    AddThumbsUpRequestIF addThumbsUpRequestIF = AddThumbsUpRequestIF
                            .getInstance(this);
                    addThumbsUpRequestIF
                            .setRequestListener(new AddThumbsUpRequestIF.AddThumbsUplListener() {
                                @Override
                                public void onFinish(int obj, int thumbsUpNum) {
                                    // On success the count view appears and the shared flag is
                                    // set, so the next menu opens in the thumbed-up state.
                                    if (obj == NetWorkStatus.SUCCESS) {
                                        praise_num.setVisibility(View.VISIBLE);
                                        TalvaRia.getInstance().setMyThumbsUpStatus(true);
                                    } else {
                                        Toast.makeText(CustomPopupMenu.this, "点赞失败", Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            });
                    addThumbsUpRequestIF.addApproval(p_id);
                } else {
                    CansleThumbsUpRequestIF cansleThumbsUpRequestIF = CansleThumbsUpRequestIF
                            .getInstance(this);
                    cansleThumbsUpRequestIF
                            .setRequestListener(new CansleThumbsUpRequestIF.CancelThumbsUpListener() {

                                @Override
                                public void onFinish(int obj, int thumbsUpNum) {
                                    // A successful cancel hides the count view and clears the
                                    // shared flag; a failure leaves both unchanged.
                                    if (obj == NetWorkStatus.SUCCESS) {
                                        praise_num.setVisibility(View.GONE);
                                        TalvaRia.getInstance().setMyThumbsUpStatus(false);
                                    } else {
                                        Toast.makeText(CustomPopupMenu.this, "取消点赞失败",
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                    cansleThumbsUpRequestIF.cancelApproval(p_id);
                }
                break;
            }
            case R.id.btn_comment:
                // A canComment value of 0 shows a toast instead of opening MenuCommentActivity.
                if (p_BuyedFlag == 0) {
                    Toast.makeText(getApplicationContext(), "购买该产品之后您才能评论", Toast.LENGTH_LONG).show();
                } else {
                    Intent comment = new Intent();
                    comment.putExtra("product_id", p_id);
                    comment.setClass(CustomPopupMenu.this, MenuCommentActivity.class);
                    startActivity(comment);// 发表评论
                }

                break;
            case R.id.btn_collect: {
                // Favourite follows the same pattern as thumbs-up: add when myFavFlag is false,
                // cancel when true, and the shared flag changes only on SUCCESS.
                if (!myFavFlag) {
                    FocousProductIF focousProductIF = FocousProductIF
                            .getInstance(getApplicationContext());
                    focousProductIF
                            .setRequestListener(new FocousProductIF.FocousProductRequestListener() {

                                @Override
                                public void onFinish(int obj) {
                                    Log.d("FocousProductIF", "obj:" + obj);
                                    if (obj == NetWorkStatus.SUCCESS) {
                                        Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_LONG)
                                                .show();
                                        TalvaRia.getInstance().setMyFavFlag(true);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "收藏失败", Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            });
                    focousProductIF.requestFocousProduct(p_id);
                } else {
                    CancelFocousProductIF cancelFocousProductIF = CancelFocousProductIF
                            .getInstance(getApplicationContext());
                    cancelFocousProductIF
                            .setRequestListener(new CancelFocousProductIF.CancelFocousProductRequestListener() {

                                @Override
                                public void onFinish(int obj) {
                                    Log.d("CancelFocousProductIF", "obj:" + obj);
                                    if (obj == NetWorkStatus.SUCCESS) {
                                        Toast.makeText(getApplicationContext(), "取消收藏成功",
                                                Toast.LENGTH_LONG).show();
                                        TalvaRia.getInstance().setMyFavFlag(false);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "取消收藏失败",
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                    // A failed cancel leaves TalvaRia's favourite flag true, so the next menu
                    // still offers the cancel action.
                    cancelFocousProductIF.cancelFocousProduct(p_id);
                }
                break;
            }
        }
        // Runs after every case, so each tap closes the menu at once without waiting for any
        // request reply.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the menu's views do not consume dismisses it.
        finish();
        return true;
    }

}
