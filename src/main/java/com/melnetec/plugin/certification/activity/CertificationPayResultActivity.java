/*
 * Shows the result of a certification payment and reports it to the caller's ResultReceiver.
 * initData reads the model, the receiver, a state code from the "from" extra and an optional
 * message; a missing model sends -2 and finishes. refresh picks the image, headline and tip per
 * state. "00" shows the failure image with an optional message prefix, "01" the processing image
 * plus a refresh button, "02" the processing image with the vp_again_verify_pay_failed texts, and
 * "03" the success image. The finish button and the clickable tail of the "00" and "01" tips each
 * set a result, finish and send a callback code, while the back key is ignored.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.ClickSpan;
import com.melnetec.plugin.certification.views.UcfTitleView;

public class CertificationPayResultActivity extends BaseActivity {
    /**
     * Assigned once in the static block and used as the log prefix.
     */
    private static final String LTAG;
    private Button button;
    private ResultReceiver mCallback;
    Context mContext;
    String mMerchantId;
    String mOutOrderId;
    private TextView mMessage;
    private PayGateModel mPayGate;
    private ImageView mStateImg;
    private TextView mSubMessage;
    /**
     * Optional message from the "msg" extra; it is set only when non-empty and shown in front of
     * the "00" tip.
     */
    private String msg;
    /**
     * State code from the "from" extra; it picks the refresh branch and the callback code sent by
     * the finish button.
     */
    String state;
    private UcfTitleView titleView;

    static {
        LTAG = CertificationPayResultActivity.class.getSimpleName();
    }

    private void initData() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            this.mPayGate = (PayGateModel)intent.getSerializableExtra("data");
            this.mCallback = (ResultReceiver)intent.getParcelableExtra("key_receiver");
            this.state = intent.getStringExtra("from");
            if (!CommonUtils.isEmpty(intent.getStringExtra("msg"))) {
                this.msg = intent.getStringExtra("msg");
            }
        }
        else {
            Logger.log("tao", CertificationPayResultActivity.LTAG + "--" + "intent is null!");
        }
        if (this.mPayGate != null) {
            if (!CommonUtils.isEmpty(this.mPayGate.merchantId)) {
                this.mMerchantId = this.mPayGate.merchantId;
            }
            else {
                Logger.log("tao", CertificationPayResultActivity.LTAG + "--" + "mPayGate.merchantId is null or empty!");
            }
            if (!CommonUtils.isEmpty(this.mPayGate.outOrderId)) {
                this.mOutOrderId = this.mPayGate.outOrderId;
            }
            else {
                Logger.log("tao", CertificationPayResultActivity.LTAG + "--" + "mPayGate.outOrderId is null or empty!");
            }
            // A null state is only logged; refresh then matches no branch.
            if (this.state == null) {
                Logger.log("tao", CertificationPayResultActivity.LTAG + "--" + "from is null!");
            }
            else if (!this.state.equals("00") && !this.state.equals("01")) {
                this.state.equals("02");
            }
        }
        else {
            // Without a model, the caller gets -2 with the give-up message and the activity
            // finishes; onCreate still calls initView afterwards.
            Logger.log("tao", CertificationPayResultActivity.LTAG + "--" + "payGateModel is null!");
            if (this.mCallback != null) {
                final Bundle bundle = new Bundle();
                final String errMsg = ResourceHelper.getString(this, "vp_callback_user_giveup_pay");
                bundle.putString("respMsg", errMsg);
                this.mCallback.send(-2, bundle);
            }
            this.finish();
        }
    }

    private void initView() {
        this.titleView = (UcfTitleView)this.findViewById(ResourceHelper.getViewId(this, "title"));
        // mContext is set in onCreate before initView, so these lookups have a context.
        this.mMessage = (TextView)this.findViewById(ResourceHelper.getViewId(this.mContext, "message"));
        this.mSubMessage = (TextView)this.findViewById(ResourceHelper.getViewId(this.mContext, "sub_message"));
        this.mStateImg = (ImageView)this.findViewById(ResourceHelper.getViewId(this.mContext, "image"));
        this.button = (Button)this.findViewById(ResourceHelper.getViewId(this.mContext, "finish_button"));
        this.titleView.setTitle(ResourceHelper.getString(this, "vp_title_verify_result"));
        // The right button starts hidden and disabled; only the "01" branch of refresh shows and
        // enables it.
        this.titleView.setLeftButtonVisible(false);
        this.titleView.setRightButtonVisible(false);
        this.titleView.setRightButtonEnable(false);
        this.titleView.setRightButtonText(ResourceHelper.getString(this, "vp_refresh"));
        // Refresh redraws the screen as state "00" with no message. The state field is unchanged,
        // so the finish button still reports by the original state, for example -3 after opening
        // in "01".
        this.titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationPayResultActivity.this.refresh("00", null);
            }
        });
        // An empty msg is passed as null; refresh treats null, empty and the text "null" alike.
        if (!CommonUtils.isEmpty(this.msg)) {
            this.refresh(this.state, this.msg);
        }
        else {
            this.refresh(this.state, null);
        }
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult comes before finish so the result reaches the caller. Only "03" reports
                // success (0); "01" reports processing (-3) and the failure states report -4.
                CertificationPayResultActivity.this.setResult(RESULT_OK);
                CertificationPayResultActivity.this.finish();
                CertificationPayResultActivity.this.sendCallBack("03".equals(state) ? 0 : "01".equals(state) ? -3 : -4);
            }
        });
    }

    /**
     * Sets the image, headline and sub text for stateCode. An unknown or null code matches no
     * branch and sets both texts to null, which a TextView shows as empty.
     */
    final void refresh(final String stateCode, final String errMsg) {
        SpannableStringBuilder builder = null;
        Logger.log("tao", "states:" + stateCode + "    " + errMsg);
        String message = null;
        if ("00".equals(stateCode)) {
            this.mStateImg.setImageResource(ResourceHelper.getDrawableId(this.mContext, "vp_failure"));
            message = ResourceHelper.getString(this.mContext, "vp_verify_pay_failed");
            String prefix = "";
            // A real message is prefixed with a full-width comma, so "Card declined" becomes "Card
            // declined，" before the tip. The literal string "null" is ignored like an empty one.
            if (!CommonUtils.isEmpty(errMsg) && !errMsg.equals("null")) {
                prefix = errMsg + "，";
            }
            // The span covers the last 10 characters of builder, so the phone tip string must be
            // at least that long. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at its edges out of
            // the link.
            builder = new SpannableStringBuilder(prefix + ResourceHelper.getString(this.mContext, "vp_verify_pay_failed_tip") + ResourceHelper.getString(this.mContext, "vp_tips_melnetec_phone_num"));
            Logger.log("tao", "msg:" + message + "    \n" + builder);
            // 末尾10个字符（客服电话）可点击
            builder.setSpan(new ClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Tapping the failure tip ends the screen with RESULT_OK and reports -4, the
                    // same code the finish button sends for "00".
                    CertificationPayResultActivity.this.setResult(RESULT_OK);
                    CertificationPayResultActivity.this.finish();
                    CertificationPayResultActivity.this.sendCallBack(-4);
                }
            }), builder.length() - 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if ("01".equals(stateCode)) {
            this.titleView.setRightButtonVisible(true);
            this.titleView.setRightButtonEnable(true);
            this.mStateImg.setImageResource(ResourceHelper.getDrawableId(this.mContext, "vp_process"));
            message = ResourceHelper.getString(this.mContext, "vp_verify_pay_process");
            final String processTip = ResourceHelper.getString(this.mContext, "vp_verify_pay_process_tip");
            builder = new SpannableStringBuilder(processTip + ResourceHelper.getString(this.mContext, "vp_tips_melnetec_phone_num"));
            builder.setSpan(new ClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Tapping the processing tip ends with result code 1026 rather than RESULT_OK
                    // and reports -3.
                    CertificationPayResultActivity.this.setResult(1026);
                    CertificationPayResultActivity.this.finish();
                    CertificationPayResultActivity.this.sendCallBack(-3);
                }
            }), builder.length() - 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if ("02".equals(stateCode)) {
            this.mStateImg.setImageResource(ResourceHelper.getDrawableId(this.mContext, "vp_process"));
            message = ResourceHelper.getString(this.mContext, "vp_again_verify_pay_failed");
            final String failedTip = ResourceHelper.getString(this.mContext, "vp_again_verify_pay_failed_tip");
            // No span is set here, so the "02" tip has no clickable part.
            builder = new SpannableStringBuilder(failedTip);
        }
        else if ("03".equals(stateCode)) {
            this.mStateImg.setImageResource(ResourceHelper.getDrawableId(this.mContext, "vp_success"));
            message = ResourceHelper.getString(this.mContext, "vp_verify_pay_success");
            // The success template is formatted with an empty string, so its placeholder is filled
            // with nothing.
            final String successTip = String.format(ResourceHelper.getString(this.mContext, "vp_first_verify_pay_success"), "");
            builder = new SpannableStringBuilder(successTip);
        }
        this.mMessage.setText(message);
        // LinkMovementMethod lets the ClickSpan in the sub text receive taps.
        this.mSubMessage.setMovementMethod(LinkMovementMethod.getInstance());
        this.mSubMessage.setText(builder);
    }

    /**
     * Maps an internal code to the receiver's result. 0 sends 0; -1 and -2 both send -2 with
     * different messages; -3, -4 and -5 pass through unchanged; any other code sends nothing. With
     * no receiver it only logs.
     */
    final void sendCallBack(final int code) {
        if (this.mCallback != null) {
            final Bundle bundle = new Bundle();
            switch (code) {
                default: {
                    break;
                }
                case 0: {
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_succeed");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(0, bundle);
                    break;
                }
                case -1: {
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_user_giveup_pay");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(-2, bundle);
                    break;
                }
                case -2: {
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_error");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(-2, bundle);
                    break;
                }
                case -3: {
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_verify_processing");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(-3, bundle);
                    break;
                }
                case -4: {
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_verify_result_failure");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(-4, bundle);
                    break;
                }
                case -5:
                    final String respMsg = ResourceHelper.getString(this, "vp_callback_recharge_processing");
                    bundle.putString("respMsg", respMsg);
                    this.mCallback.send(-5, bundle);
                    break;
            }
        }
        else {
            Logger.log("tao", CertificationPayResultActivity.LTAG + "mCallback" + " is " + " null");
        }
    }

    /**
     * The back key does nothing, so the screen closes only through the finish button or a tip
     * link.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is assigned before initData and initView, which both use it.
        this.mContext = this;
        this.setContentView(ResourceHelper.getLayoutId(this.mContext, "vp_certification_pay_result_activity"));
        this.initData();
        this.initView();
    }
}
