/*
 * Collects the SMS code and confirms a payment built from the PayGateModel passed as "data". The
 * user first asks the gateway to send a code, then submits a six-character code; the confirm reply
 * decides the result state. That state goes to the result page with the same model and
 * ResultReceiver, and then every open plugin page is closed. Leaving without a result goes through
 * giveupPay, which notifies the caller only in the caller-entry case.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.UcfTitleView;
import com.melnetec.plugin.certification.views.UcfToast;

/**
 * 短信验证并支付。"from"：0 首次支付，1 再次支付，2 调用方指定卡的再次支付。
 * 支付结束后打开 CertificationPayResultActivity，"from" 为 00 失败、01 处理中、02 再次支付失败、03 成功，
 * 并关闭其余插件页面。
 */
public class CaptchaActivity extends BaseActivity {
	private static final String LTAG = CaptchaActivity.class.getSimpleName();

	PayGateModel payGateModel;
	ResultReceiver mCallback;
	String mFrom;

	private EditText mCaptchaEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "vp_captcha_activity"));

		Intent intent = getIntent();
		payGateModel = (PayGateModel) intent.getSerializableExtra("data");
		mCallback = intent.getParcelableExtra("key_receiver");
		mFrom = intent.getStringExtra("from");
		// Without a model no request can be built, so the page gives up at once; giveupPay then
		// reports -2 to the caller because payGateModel is null.
		if (payGateModel == null) {
			Logger.log("tao", LTAG + "--" + "payGateModel is null!");
			giveupPay();
			return;
		}

		UcfTitleView titleView = (UcfTitleView) findViewById(ResourceHelper.getViewId(this, "title"));
		titleView.setTitle(ResourceHelper.getString(this, "vp_captcha_title"));
		titleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String phone = payGateModel.reserveMobileNo;
		// Masks the middle of an 11-digit number, so "12345678901" becomes "123****8901"; other
		// lengths are shown unchanged, and null or empty shows as an empty string.
		if (!CommonUtils.isEmpty(phone) && phone.length() == 11) {
			phone = phone.substring(0, 3) + "****" + phone.substring(7);
		}
		TextView phoneText = (TextView) findViewById(ResourceHelper.getViewId(this, "tv_phone"));
		phoneText.setText(String.format(ResourceHelper.getString(this, "vp_captcha_phone"),
				CommonUtils.isEmpty(phone) ? "" : phone));

		mCaptchaEditText = (EditText) findViewById(ResourceHelper.getViewId(this, "captcha_edittext"));

		Button getCaptcha = (Button) findViewById(ResourceHelper.getViewId(this, "get_captcha"));
		getCaptcha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCaptcha();
			}
		});

		Button confirm = (Button) findViewById(ResourceHelper.getViewId(this, "confirm_button"));
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = mCaptchaEditText.getText().toString().trim();
				// Length is checked after trimming, so surrounding spaces are ignored; any other
				// length shows a hint and sends nothing.
				if (code.length() == 6) {
					confirmPay(code);
				} else {
					UcfToast.makeText(CaptchaActivity.this,
							ResourceHelper.getString(CaptchaActivity.this, "vp_validate_captcha")).show();
				}
			}
		});
	}

	/**
	 * 请网关向预留手机号发送验证码
	 */
	final void sendCaptcha() {
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.getBaseUrl()).append("/certpay/pay/standardSendSmsCode");
		sb.append("?merchantId=").append(payGateModel.merchantId);
		sb.append("&outOrderId=").append(payGateModel.outOrderId);
		sb.append("&memberUserId=").append(payGateModel.memberUserId);
		sb.append("&bankCardNo=").append(payGateModel.bankCardNo);
		sb.append("&reserveMobileNo=").append(payGateModel.reserveMobileNo);
		// The reply body is ignored; success and failure both only dismiss the loading dialog
		// opened by post.
		post(sb.toString(), true, new ModelCallback() {
			@Override
			public <T> void onModel(T t) {
				closeProgressDialog();
			}

			@Override
			public void onFailure(BaseModel baseModel) {
				closeProgressDialog();
			}
		}, PayGateModel.class);
	}

	/**
	 * 带验证码确认支付
	 */
	final void confirmPay(String code) {
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.getBaseUrl()).append("/certpay/pay/standardConfirmPay");
		sb.append("?merchantId=").append(payGateModel.merchantId);
		sb.append("&outOrderId=").append(payGateModel.outOrderId);
		sb.append("&memberUserId=").append(payGateModel.memberUserId);
		sb.append("&amount=").append(payGateModel.amount);
		sb.append("&bankCardNo=").append(payGateModel.bankCardNo);
		sb.append("&reserveMobileNo=").append(payGateModel.reserveMobileNo);
		sb.append("&payChannel=").append(payGateModel.payChannel);
		sb.append("&checkCode=").append(code);
		// Any successful reply counts as success, state "03".
		post(sb.toString(), true, new ModelCallback() {
			@Override
			public <T> void onModel(T t) {
				closeProgressDialog();
				showResult("03", null);
			}

			@Override
			public void onFailure(BaseModel baseModel) {
				closeProgressDialog();
				String state;
				// A respCode of "-100" takes priority over the entry mode. Otherwise a first
				// payment ("0") fails with "00" and any other mode with "02". For example, a
				// gateway rejection while mFrom is "1" gives "02" plus the gateway's respMsg.
				if ("-100".equals(baseModel.getRespCode())) {
					// 超时：支付结果未知
					state = "01";
				} else if ("0".equals(mFrom)) {
					state = "00";
				} else {
					state = "02";
				}
				showResult(state, baseModel.getRespMsg());
			}
		}, PayGateModel.class);
	}

	final void showResult(String state, String msg) {
		Intent intent = new Intent(this, CertificationPayResultActivity.class);
		intent.putExtra("data", payGateModel);
		intent.putExtra("key_receiver", mCallback);
		intent.putExtra("from", state);
		intent.putExtra("msg", msg);
		// startActivity returns before the new page is created, so finishAll closes only the pages
		// already open, this one included.
		startActivity(intent);
		finishAll();
	}

	/**
	 * 调用方直接进入本页（from 为 2）时，返回即放弃支付并通知调用方；否则回到上一页。
	 */
	final void giveupPay() {
		// With mFrom "1" and a model present, nothing is sent and the page just closes, going back
		// to the previous page.
		if ((payGateModel == null || "2".equals(mFrom)) && mCallback != null) {
			Bundle bundle = new Bundle();
			bundle.putString("respMsg", ResourceHelper.getString(this, "vp_callback_user_giveup_pay"));
			mCallback.send(-2, bundle);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key and the title back button both end here instead of in the default finish.
		giveupPay();
	}
}
