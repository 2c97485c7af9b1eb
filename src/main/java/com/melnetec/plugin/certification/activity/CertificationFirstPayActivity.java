/*
 * Collects the details for a first certification payment and sends a pre-certification request.
 * onCreate reads a PayGateModel, a ResultReceiver and a mode flag from the intent. Without the
 * model it reports -2 to the receiver and finishes. Mode "1" shows the card already held in the
 * model; any other mode shows a bank picker (SelectBankActivity) and a card number field. Text
 * watchers, the picker result and onResume copy input into payGateModel and enable the next button
 * only when the mode's fields are filled. The button then posts the model's fields and, on a
 * reply, opens CaptchaActivity with the same model and receiver.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.model.BankModel;
import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.BankBinLoader;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.NumberEditText;
import com.melnetec.plugin.certification.views.PhoneEditText;
import com.melnetec.plugin.certification.views.UcfTitleView;
import com.melnetec.plugin.certification.views.UcfToast;

import java.util.ArrayList;

import org.json.JSONArray;

public class CertificationFirstPayActivity extends BaseActivity {
	/**
	 * Result code the bank picker must return; onActivityResult ignores any other code for the
	 * SELECT_BANK request.
	 */
	public static final int resultCode_selectBank = 1121;
	/**
	 * Request code for SelectBankActivity, matched again in onActivityResult.
	 */
	private final int SELECT_BANK = 10022;
	/**
	 * Shared request state: filled from the intent, updated by the watchers and the picker result,
	 * sent as query parameters, and passed on to the picker and CaptchaActivity.
	 */
	PayGateModel payGateModel = null;
	private Intent mIntent;
	private static final String LTAG = CertificationFirstPayActivity.class
			.getSimpleName();

	private UcfTitleView mTitleView;
	private Button mNextButton;
	NumberEditText mCard_number_edittext;
	PhoneEditText mPhone_number_edittext;
	/**
	 * Caller's receiver; it gets -2 on give-up or missing data and is handed to the next screens.
	 * It may be null, so every send here is guarded.
	 */
	ResultReceiver mCallback;
	private TextView mUserNname;
	private TextView mIDNumber;

	private LinearLayout mHasCardLayout;
	private TextView mTv_bank_name;
	private TextView mTv_card_number;

	private LinearLayout mNoCardLayout;
	private LinearLayout mly_select_bank;
	private TextView mTv_select_bank;
	private TextView mTv_bank_icon;
	/**
	 * Bank name and card number read by the enable checks; in mode "1" initView replaces
	 * bankCardNo with the model's bankCardNo.
	 */
	String bankName, bankCardNo;
	private String bankCode;
	/**
	 * Mode flag from "key_is_cardnum": "1" means a card is already held in the model, and any
	 * other value asks for bank and card number. It is compared with equals, so it must be
	 * non-null once views are set up.
	 */
	String mIsCardNum;
	Context mContext;

	/**
	 * Bank list returned by the picker; null until the first pick, then handed back to the picker
	 * on its next launch.
	 */
	ArrayList<BankModel> bankList;
	private String userName;
	private String cardNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept as a Context for the anonymous listeners and resource lookups below.
		mContext = this;

		setContentView(ResourceHelper.getLayoutId(this,
				"vp_certification_firstpay_activity"));

		initData();
		// initData may already have called finish() when no model came in. Returning here keeps
		// initView, which dereferences payGateModel, from running.
		if (payGateModel == null) {
			return;
		}
		initView();
	}

	protected JSONArray mBinJson;

	private void initData() {
		mIntent = getIntent();
		if (mIntent != null) {
			payGateModel = (PayGateModel) mIntent.getSerializableExtra("data");

			mCallback = mIntent.getParcelableExtra("key_receiver");
			mIsCardNum = mIntent.getStringExtra("key_is_cardnum");
		} else {
			Logger.log("tao", LTAG + "--" + "intent is null!");
		}

		if (payGateModel != null) {
			if (CommonUtils.isEmpty(payGateModel.realName)) {
				Logger.log("tao", LTAG + "--"
						+ "mPayGate.realName is null or empty!");
			}

			if (CommonUtils.isEmpty(payGateModel.cardNo)) {
				Logger.log("tao", LTAG + "--"
						+ "mPayGate.cardNo is null or empty!");
			}

			// Each field is copied only when non-empty, so an empty one leaves the member null.
			// bankCardNo starts from the model's cardNo field here.
			if (!CommonUtils.isEmpty(payGateModel.cardNo)) {
				bankCardNo = payGateModel.cardNo;
			} else {
				Logger.log("tao", LTAG + "--"
						+ "mPayGate.cardNo is null or empty!");
			}

			if (!CommonUtils.isEmpty(payGateModel.bankName)) {
				bankName = payGateModel.bankName;
			} else {
				Logger.log("tao", LTAG + "--"
						+ "mPayGate.bankName is null or empty!");
			}

			if (!CommonUtils.isEmpty(payGateModel.bankCode)) {
				bankCode = payGateModel.bankCode;
			} else {
				Logger.log("tao", LTAG + "--"
						+ "mPayGate.bankCode is null or empty!");
			}

		} else {
			// Without a model the screen cannot run: the receiver gets -2 with the give-up
			// message, and the activity finishes before any view is bound.
			Logger.log("tao", LTAG + "--" + "payGateModel is null!");
			if (mCallback != null) {
				Bundle resultData = new Bundle();
				String errMsg = ResourceHelper.getString(this,
						"vp_callback_user_giveup_pay");
				resultData.putString("respMsg", errMsg);
				mCallback.send(-2, resultData);
			}
			finish();
		}
	}

	private void initView() {
		mTitleView = (UcfTitleView) findViewById(ResourceHelper.getViewId(this,
				"title"));
		mNextButton = (Button) findViewById(ResourceHelper.getViewId(this,
				"next"));
		mCard_number_edittext = (NumberEditText) findViewById(ResourceHelper
				.getViewId(this, "card_number_edittext"));
		mPhone_number_edittext = (PhoneEditText) findViewById(ResourceHelper
				.getViewId(this, "phone_number_edittext"));
		mUserNname = (TextView) findViewById(ResourceHelper.getViewId(this,
				"user_name"));
		mIDNumber = (TextView) findViewById(ResourceHelper.getViewId(this,
				"user_id_number"));

		mHasCardLayout = (LinearLayout) findViewById(ResourceHelper.getViewId(
				this, "has_card_layout"));
		mNoCardLayout = (LinearLayout) findViewById(ResourceHelper.getViewId(
				this, "no_card_layout"));

		BankBinLoader loader = new BankBinLoader();
		mBinJson = loader.binJson;

		mTitleView.setLeftButtonVisible(true);
		mTitleView.setTitle(ResourceHelper.getString(this,
				"vp_certificationpay_title"));
		// The title's back button goes through the same confirm dialog as the system back key.
		mTitleView.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				giveupPay();
			}
		});
		// The template is formatted with the real name; with no name, only its first four
		// characters are shown.
		userName = ResourceHelper.getString(this, "vp_card_user_name");
		if (!CommonUtils.isEmpty(payGateModel.realName)) {
			userName = String.format(userName, payGateModel.realName);
			mUserNname.setText(userName);
		} else {
			mUserNname.setText(userName.subSequence(0, 4));
		}
		cardNo = ResourceHelper.getString(this, "vp_id_card_number");
		if (!CommonUtils.isEmpty(payGateModel.cardNo)) {
			String replaceMiddleNo = payGateModel.cardNo;
			// Values longer than 10 characters keep their first 3 and last 2 characters, and the
			// middle is replaced by 13 asterisks: an 18-character value becomes 3 + 13 + 2 = 18
			// characters. replace() swaps every occurrence of that middle substring.
			if(replaceMiddleNo.length() > 10)
			{
				CharSequence replaceStr = replaceMiddleNo.subSequence(3, replaceMiddleNo.length() - 2);
				replaceMiddleNo = replaceMiddleNo.replace(replaceStr,
						"*************");
			}
			cardNo = String.format(cardNo, replaceMiddleNo);
			mIDNumber.setText(cardNo);
		} else {
			mIDNumber.setText(cardNo.subSequence(0, 4));
		}

		// Mode "1" fills the has-card layout from the model. The picker views are only looked up
		// in the else branch, so mTv_select_bank and mTv_bank_icon stay null in mode "1".
		if (mIsCardNum.equals("1")) {
			mHasCardLayout.setVisibility(View.VISIBLE);
			mTv_bank_name = (TextView) findViewById(ResourceHelper.getViewId(
					this, "tv_bank_name"));
			mTv_bank_name.setCompoundDrawablePadding(18);
			bankCardNo = payGateModel.bankCardNo;
			mTv_card_number = (TextView) findViewById(ResourceHelper
					.getViewId(this, "tv_card_number"));
			mTv_card_number.setCompoundDrawablePadding(38);
			// The first and last four characters stay visible and the middle is replaced by the
			// vp_hide string; for a 16-digit number, characters 4 to 11 are hidden.
			if(!CommonUtils.isEmpty(bankCardNo) && bankCardNo.length() > 4)
			{
				CharSequence middleNo = bankCardNo.subSequence(4, bankCardNo.length()-4);
				String replace = bankCardNo.replace(middleNo, ResourceHelper.getString(this,"vp_hide"));
				mTv_card_number.setText(replace);
			}
			// A zero id means there is no icon for this bank code, so the name is shown without a
			// left drawable.
			int drawableid = CommonUtils.getBankIconId(mContext,
					payGateModel.bankCode);
			Logger.log("tao", LTAG + "drawableid:" + drawableid);
			if (drawableid != 0) {
				Drawable bankLogoDrawable = mContext.getResources().getDrawable(drawableid);
				Logger.log("tao", LTAG + "bankLogoDrawable:" + bankLogoDrawable);
				mTv_bank_name.setCompoundDrawablesWithIntrinsicBounds(bankLogoDrawable, null, null, null);
			}
			
			mTv_bank_name.setText(payGateModel.bankName);
			// bankName is read back from the view so the enable checks use the shown name.
			bankName = mTv_bank_name.getText().toString();
		} else {
			mNoCardLayout.setVisibility(View.VISIBLE);
			mly_select_bank = (LinearLayout) findViewById(ResourceHelper
					.getViewId(this, "ly_select_bank"));
			mTv_select_bank = (TextView) findViewById(ResourceHelper.getViewId(
					this, "tv_select_bank"));
			mTv_bank_icon = (TextView) findViewById(ResourceHelper.getViewId(
					this, "tv_bank_icon"));
			mly_select_bank.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker receives the model, the cached bank list and the receiver; its
					// reply comes back through onActivityResult with request code SELECT_BANK.
					Intent intent = new Intent(mContext,
							SelectBankActivity.class);
					intent.putExtra("data", payGateModel);
					intent.putParcelableArrayListExtra("bankList", bankList);
					intent.putExtra("key_receiver", mCallback);
					startActivityForResult(intent, SELECT_BANK);
				}
			});
			mCard_number_edittext.setCompoundDrawablePadding(32);

			mCard_number_edittext.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					String cardNo = mCard_number_edittext.getData().toString();
					String phoneNo = mPhone_number_edittext.getData()
							.toString();
					// This watcher needs a phone of at least 11 characters, a card number of more
					// than 11, and a bank name. The phone watcher and onActivityResult only ask
					// for a non-empty card number.
					if (phoneNo.length() > 0 && cardNo.length() > 0
							&& bankName != null && bankName.length() > 0
							&& phoneNo.length() >= 11 && cardNo.length() > 11) {
						setNextBtnState(true);
					} else {
						setNextBtnState(false);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Only non-empty input is copied, so clearing the field leaves the last number
					// in payGateModel.bankCardNo.
					String str = mCard_number_edittext.getData();
					if (!CommonUtils.isEmpty(str)) {
						payGateModel.bankCardNo = str;
					}
				}
			});
		}
		mPhone_number_edittext.setLogoDrawable(ResourceHelper.getDrawableId(this, "vp_phone_icon"));
		mPhone_number_edittext.setCompoundDrawablePadding(20);
		mPhone_number_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String cardNum = mCard_number_edittext.getData();
				String phoneNum = mPhone_number_edittext.getData();
				// Input not starting with "1" is cleared. setText("") fires this watcher again
				// with empty text, which takes the first branch and disables the button; typing
				// "2" ends with an empty field and a disabled button.
				if (phoneNum.startsWith("1")
						|| CommonUtils.isEmpty(s + "")) {
					if (mIsCardNum.equals("1")) {// 1、已绑定银行卡用户输入手机号
						// 2、点击支付按钮支付
						if (phoneNum.length() > 10 && bankName != null
								&& bankName.length() > 0
								&& bankCardNo != null && bankCardNo.length() > 0) {
							setNextBtnState(true);
						} else {
							setNextBtnState(false);
						}
					} else {
						// 未绑定银行卡用户
						// 输完信息后，再点击支付按钮进行支付
						if (phoneNum.length() > 10 && cardNum.length() > 0
								&& bankName != null && bankName.length() > 0) {
							setNextBtnState(true);
						} else {
							setNextBtnState(false);
						}
					}
				} else {
					mPhone_number_edittext.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = mPhone_number_edittext.getData();
				if (!CommonUtils.isEmpty(str)) {
					// As with the card number, an empty field keeps the previous reserveMobileNo
					// in the model.
					payGateModel.reserveMobileNo = str;
				}
			}
		});
		mNextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks count only while the button is both enabled and clickable, as
				// setNextBtnState sets them together.
				boolean nextBtnClickable = getNextBtnClickable();
				if (nextBtnClickable) {
					String telephone = mPhone_number_edittext.getData();
					// The enable rules accept more than 10 characters, but sending needs exactly
					// 11 characters starting with "1"; otherwise a toast asks for a valid phone
					// number.
					if ((telephone.length() == 11)
							&& (telephone.startsWith("1"))) {
						// The URL carries the model's merchant, card, bank, mobile and member
						// fields as query parameters, so it reflects whatever the watchers and
						// picker last wrote into payGateModel.
						StringBuffer sb = new StringBuffer();
						sb.append(Constants.getBaseUrl()).append(
								"/certpay/pay/standardPreCertificationPay");
						sb.append("?merchantId=").append(payGateModel.merchantId);
						sb.append("&bankCardNo=").append(payGateModel.bankCardNo);
						sb.append("&selectBankName=").append(
								payGateModel.bankName);
						sb.append("&selectBankCode=").append(
								payGateModel.bankCode);
						sb.append("&reserveMobileNo=").append(
								payGateModel.reserveMobileNo);
						sb.append("&memberUserId=").append(
								payGateModel.memberUserId);

						// 发送预认证支付请求
						post(sb.toString(), true, new ModelCallback() {
							@Override
							public <T> void onModel(T base) {
								// Both outcomes close the progress dialog. On failure nothing else
								// happens, and the user stays on this screen with the input kept.
								closeProgressDialog();
								PayGateModel model = (PayGateModel) base;
								if (model != null) {
									// A mobile number returned by the server replaces the local
									// one only when non-empty. A null model opens nothing.
									if (!CommonUtils.isEmpty(model.reserveMobileNo)) {
										payGateModel.reserveMobileNo = model.reserveMobileNo;
									}
									// This activity is not finished, so returning from
									// CaptchaActivity lands here again and onResume re-evaluates
									// the button.
									Intent intent = new Intent(mContext,
											CaptchaActivity.class);
									intent.putExtra("data", payGateModel);
									intent.putExtra("key_receiver", mCallback);
									intent.putExtra("from", "0");
									startActivity(intent);
								}
							}

							@Override
							public void onFailure(BaseModel model) {
								closeProgressDialog();
							}
						}, PayGateModel.class);
					} else {
						UcfToast toast = UcfToast
								.makeText(
										mContext,
										ResourceHelper
												.getString(mContext,
														"vp_validate_valid_phone"));
						toast.show();
					}

				}
			}
		});
		// The button starts disabled; onResume, which runs after onCreate, then applies the
		// current mode's rule.
		setNextBtnState(false);
	}

	/**
	 * A null button, as when initView never ran, is ignored.
	 */
	final void setNextBtnState(boolean enable) {
		if (mNextButton != null) {
			mNextButton.setEnabled(enable);
			mNextButton.setClickable(enable);
		}
	}

	final boolean getNextBtnClickable() {
		return mNextButton != null && mNextButton.isEnabled() && mNextButton.isClickable();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only a SELECT_BANK request answered with resultCode_selectBank and data is handled;
		// anything else goes straight to super.
		if (requestCode == SELECT_BANK && resultCode == resultCode_selectBank
				&& data != null) {
			// 回调
			if (!CommonUtils.isEmpty(data.getStringExtra("bankName"))) {
				// A non-empty name or code overwrites the current one; empty values keep the
				// previous choice.
				bankName = data.getStringExtra("bankName");
			}
			if (!CommonUtils.isEmpty(data.getStringExtra("bankCode"))) {
				bankCode = data.getStringExtra("bankCode");
			}
			// bankList is always replaced, even by null, and is reused on the next picker launch.
			bankList = data.getParcelableArrayListExtra("bankList");
			if(!CommonUtils.isEmpty(bankName))
			{
				mTv_select_bank.setText(bankName);
				payGateModel.bankName = bankName;
			}
			if(!CommonUtils.isEmpty(bankCode))
			{
				payGateModel.bankCode = bankCode;
				// A zero icon id leaves the previous background of mTv_bank_icon in place.
				int drawableid = CommonUtils.getBankIconId(mContext, bankCode);
                Logger.log("tao", LTAG + "drawableid:" + drawableid);
                if (drawableid != 0) {
                    Drawable bankLogoDrawable = mContext.getResources().getDrawable(
                            drawableid);
                    Logger.log("tao", LTAG + "bankLogoDrawable:"
                            + bankLogoDrawable);
                    mTv_bank_icon.setBackgroundDrawable(bankLogoDrawable);
                }
			}
			
			// This uses the same rule as the phone watcher's no-card branch: a phone over 10
			// characters, a card number and a bank name.
			if (mPhone_number_edittext.getData().toString().length() > 10
					&& mCard_number_edittext.getData().toString().length() > 0
					&& bankName != null && bankName.length() > 0) {
				setNextBtnState(true);
			} else {
				setNextBtnState(false);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish directly; it asks for confirmation through giveupPay.
		giveupPay();
	}

	/**
	 * The first listener tells mCallback the user gave up (-2) and finishes the screen. The second
	 * only dismisses the dialog.
	 */
	final void giveupPay() {
		CommonUtils.showConfirmDialog(mContext, ResourceHelper.getString(
				mContext, "vp_cancel_withdrawal"), null, null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mCallback != null) {
							Bundle bundle = new Bundle();
							bundle.putString("respMsg", ResourceHelper.getString(mContext,
									"vp_callback_user_giveup_pay"));
							mCallback.send(-2, bundle);
						}
						CertificationFirstPayActivity.this.finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This re-checks the rule of the current mode after any return to this screen.
		if (mPhone_number_edittext.getData().toString().length() > 10
				&& (mIsCardNum.equals("1")
						? bankCardNo != null && bankCardNo.length() > 0
						: mCard_number_edittext.getData().toString().length() > 0)
				&& bankName != null && bankName.length() > 0) {
			setNextBtnState(true);
		} else {
			setNextBtnState(false);
		}

	}
}
