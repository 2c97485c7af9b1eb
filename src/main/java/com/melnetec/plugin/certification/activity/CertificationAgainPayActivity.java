/*
 * Shows a confirmation screen for repeating a card payment. It reads a PayGateModel and a
 * ResultReceiver from the launching Intent and displays the order number, amount, bank name, bank
 * logo and masked card number. The next button resends the payment-gate request through
 * CertificationUtils: status "00" forwards the updated model and the same receiver to
 * CaptchaActivity, and status "4001" shows a dialog that can open a bank limits web page. The back
 * key and the title's left button both ask for confirmation, and if the user confirms, the
 * activity reports -2 to the receiver and finishes. initData must run before initView, because
 * initView reads payGateModel without checking it for null.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.UcfTitleView;

public class CertificationAgainPayActivity extends BaseActivity {
	private static final String LTAG = CertificationAgainPayActivity.class
			.getSimpleName();
	/**
	 * Read from the Intent extra "data". The request callback updates it, and it is passed on to
	 * CaptchaActivity.
	 */
	PayGateModel payGateModel;
	/**
	 * Receiver from the Intent extra "key_receiver". It can be null, so each send checks it first.
	 * It is handed unchanged to CaptchaActivity.
	 */
	ResultReceiver mCallback;
	private UcfTitleView titleView;
	Context mContext;
	
	/**
	 * initData sets this from the model, and initView then overwrites it with display text built
	 * from a string template.
	 */
	private String mOutOrderId;
	private String mAmount;
	private String mBankName;
	/**
	 * Copied from the model in initData only when non-empty, so they stay null otherwise. These
	 * values are the ones passed to requestPayGate.
	 */
	String mReserveMobileNo;
	String mMerchantId;
	String mMemberUserId;
	String mBankCardNo;
	String mBankCardType;
	
	
	private TextView outOrderid;
	
	private TextView amount;
	private TextView bankName;
	private TextView bankCard;
	private ImageView bankLogo;
	private Button nextButton;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(ResourceHelper.getLayoutId(mContext,
				"vp_certification_againpay_activity"));
		initData();
		// initData already finished the activity when there is no data
		if (payGateModel == null) {
			return;
		}
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		if (null != intent) {
			payGateModel = (PayGateModel) intent
					.getSerializableExtra("data");
			mCallback = (ResultReceiver) intent
					.getParcelableExtra("key_receiver");
		} else {
			Logger.log("dev", LTAG + "--" + "intent is null!");
		}

		// Each field is copied only when the model value is non-empty. An empty value is only
		// logged and leaves the field null, and a null field still goes into the request.
		if (payGateModel != null) {
			// 预留手机号
			if (!CommonUtils.isEmpty(payGateModel.reserveMobileNo)) {
				mReserveMobileNo = payGateModel.reserveMobileNo;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.reserveMobileNo is null or empty!");

			}

			// 商户号
			if (!CommonUtils.isEmpty(payGateModel.merchantId)) {
				mMerchantId = payGateModel.merchantId;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.merchantId is null or empty!");
			}

			// 支付金额
			if (!CommonUtils.isEmpty(payGateModel.amount)) {
				mAmount = payGateModel.amount;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.amount is null or empty!");
			}

			// 商户即系统用户号
			if (!CommonUtils.isEmpty(payGateModel.memberUserId)) {
				mMemberUserId = payGateModel.memberUserId;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.memberUserId is null or empty!");
			}

			// 银行卡号
			if (!CommonUtils.isEmpty(payGateModel.bankCardNo)) {
				mBankCardNo = payGateModel.bankCardNo;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.bankCardNo is null or empty!");
			}
			
			// 银行卡类型
			if (!CommonUtils.isEmpty(payGateModel.bankCardType)) {
				mBankCardType = payGateModel.bankCardType;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.bankCardType is null or empty!");
			}
			
			// 商户即系统订单号
			if (!CommonUtils.isEmpty(payGateModel.outOrderId)) {
				mOutOrderId = payGateModel.outOrderId;
			} else {
				Logger.log("dev", LTAG + "--"
						+ "mPayGate.outOrderId is null or empty!");
			}

			Logger.log("ouou", "22payGateModel.bankCode:"+payGateModel.bankCode);
		} else {
			Logger.log("dev", LTAG + "--"
					+ "payGateModel is null!");
			// Sends the same result as a confirmed giveupPay, code -2 with a respMsg, so the
			// caller cannot tell a missing model from a cancelled payment.
			if (mCallback != null) {
				Bundle bundle = new Bundle();
				bundle.putString("respMsg",
						ResourceHelper.getString(CertificationAgainPayActivity.this,
								"vp_callback_user_giveup_pay"));
				mCallback.send(-2, bundle);
			}

			finish();
		}
	}

	private void initView() {
		titleView = (UcfTitleView) findViewById(ResourceHelper.getViewId(
				this, "title"));
		
		outOrderid = (TextView) findViewById(ResourceHelper
				.getViewId(mContext, "outOrderid"));
		amount = (TextView) findViewById(ResourceHelper.getViewId(
				mContext, "amount"));
		bankName = (TextView) findViewById(ResourceHelper.getViewId(
				mContext, "bankName"));
		bankCard = (TextView) findViewById(ResourceHelper.getViewId(
				mContext, "bankCard"));
		bankLogo = (ImageView) findViewById(ResourceHelper.getViewId(
				mContext, "bankLogo"));
		nextButton = (Button) findViewById(ResourceHelper.getViewId(
				mContext, "next_button"));
		
		
		titleView.setTitle(ResourceHelper.getString(mContext,
				"vp_certificationpay_title"));
		titleView.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				giveupPay();
			}
		});
		
		
		
		
		
		
		
		// 订单
		mOutOrderId = ResourceHelper.getString(CertificationAgainPayActivity.this,"vp_out_order_id");
		// vp_out_order_id is used as a format template. If the order id is empty, the TextView
		// keeps its layout text.
		if(!CommonUtils.isEmpty(payGateModel.outOrderId)){
			mOutOrderId = String.format(mOutOrderId,payGateModel.outOrderId);
			outOrderid.setText(mOutOrderId);
		}
		
		// mAmount is replaced the same way, with the vp_amount template filled with the formatted
		// amount; the request below sends the model's own values.
		mAmount = ResourceHelper.getString(CertificationAgainPayActivity.this,"vp_amount");
		
		
		// 支付金额
		if(!CommonUtils.isEmpty(payGateModel.amount)){
			// The raw amount is formatted by CommonUtils.formatAmount before it fills the
			// vp_amount template.
			String amt = CommonUtils.formatAmount(payGateModel.amount, 0);
			mAmount = String.format(mAmount,amt);
			amount.setText(mAmount);
		}

		// 银行卡
		if (!CommonUtils.isEmpty(payGateModel.bankCode)) {
			bankLogo.setImageResource(CommonUtils.getBankLogoResId(mContext,
					payGateModel.bankCode));
		}
		if (!CommonUtils.isEmpty(payGateModel.bankName)) {
			mBankName =  payGateModel.bankName;
			bankName.setText(mBankName);
		}
		if (!CommonUtils.isEmpty(payGateModel.bankCardNo)) {
			mBankCardNo = payGateModel.bankCardNo;
			// Keeps the first and last four characters and replaces everything between them with
			// the vp_hide string. For example, 6222021234567890 becomes 6222, then the hide text,
			// then 7890. The number is expected to have at least eight characters.
			CharSequence bankCarNoSub = mBankCardNo.subSequence(4,mBankCardNo.length()-4);
			
			bankCard.setText(mBankCardNo.replace(bankCarNoSub, ResourceHelper.getString(CertificationAgainPayActivity.this,
					"vp_hide")));
		}
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog(ResourceHelper.getString(mContext,
						"vp_progress_loading"));
				// mBankCardNo here is the value reassigned in initView when the model's number is
				// non-empty. The phone, merchant, user and card type come from initData.
				CertificationUtils.requestPayGate(mContext, mReserveMobileNo , mMerchantId , payGateModel.amount , mMemberUserId , mBankCardNo , mBankCardType , payGateModel.outOrderId , new ModelCallback() {

					@Override
					public void onFailure(BaseModel failureModel) {
						// On failure only the progress dialog is closed. No message is shown, and
						// the screen stays open with the button still active.
						closeProgressDialog();
					}

					@Override
					public <T> void onModel(T successModel) {

						closeProgressDialog();

						PayGateModel func1Model = (PayGateModel) successModel;
						if (func1Model != null) {
							func1Model.getRespCode();
							String respMsg = func1Model.getRespMsg();
							String status = func1Model.getStatus();

							// Non-empty values from the response overwrite the model, so
							// CaptchaActivity receives the latest reserved mobile number and pay
							// channel.
							if (!CommonUtils.isEmpty(func1Model.reserveMobileNo)){
								payGateModel.reserveMobileNo = func1Model.reserveMobileNo;
							}
							
							
							if (!CommonUtils.isEmpty(func1Model.payChannel)){
								payGateModel.payChannel = func1Model.payChannel;
							}

							// Only "00" moves forward and "4001" shows a dialog. Any other status,
							// and a null response model, produce no feedback beyond closing the
							// progress dialog.
							if ("00".equals(status)) {
								Intent intent = new Intent(mContext,
										CaptchaActivity.class);
								intent.putExtra("data",
										payGateModel);
								intent.putExtra("key_receiver",
										mCallback);
								intent.putExtra("from",
										"1");
								startActivity(intent);
							} else if("4001".equals(status)){
								// The first listener opens WebAppActivity with the bank limits
								// page and the vp_bank_lines title. The second listener does
								// nothing beyond closing the dialog.
								CommonUtils.showDialog(
										mContext,
										null,
										respMsg,
										ResourceHelper.getString(
												mContext, "vp_dialog_confirm"),
										ResourceHelper.getString(
												mContext,"vp_check_bank_lines"),
												
												
										new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												Intent intent = new Intent(
														mContext,
														WebAppActivity.class);
												// String.valueOf turns a null base URL into the text
												// "null" instead of throwing, so the page URL would
												// then begin with "null".
												StringBuilder url = new StringBuilder(
														String.valueOf(Constants.getBaseUrl()));
												url.append("/bankLimitList.html");
												intent.putExtra(
														"url",
														url.toString());
												intent.putExtra(
														"title",
														ResourceHelper
																.getString(
																		mContext,
																		"vp_bank_lines"));
												startActivity(intent);
											}
										},
										new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												// only closes the dialog
											}
										});
							}
						}
					}
				});
			}
		});
	}

	/**
	 * 用户放弃支付
	 */
	final void giveupPay() {
		// Asks for confirmation with the vp_cancel_withdrawal message. Only the confirming
		// listener sends -2 with a respMsg to the receiver and finishes. The other listener leaves
		// the screen open.
		CommonUtils.showConfirmDialog(mContext, ResourceHelper.getString(mContext,"vp_cancel_withdrawal"),
				null,
				null,new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						if (mCallback != null) {
							Bundle bundle = new Bundle();
							bundle.putString(
									"respMsg",
									ResourceHelper
											.getString(
													CertificationAgainPayActivity.this,
													"vp_callback_user_giveup_pay"));
							mCallback.send(-2, bundle);
						}

						finish();
					}
				},new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// only closes the dialog
					}
				});

	}

	@Override
	public void onBackPressed() {
		// Back goes through the same confirmation, so pressing back never finishes the activity by
		// itself.
		giveupPay();
	}
}
