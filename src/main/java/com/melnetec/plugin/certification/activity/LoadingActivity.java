/*
 * Shows a spinning loading screen while it reads payment parameters from the launching intent,
 * queries a pay-gateway endpoint and forwards the user to one of three follow-up screens. onCreate
 * checks connectivity, then initData fills the fields from the "data" bundle, initView starts the
 * animation, and payGate sends the request only when "enter_from" is "pay". The gateway reply
 * picks a message for mHandler, which starts the next activity with the parsed PayGateModel and
 * the caller's ResultReceiver and then finishes this one. On request failure or unexpected gateway
 * data, the receiver gets result code -2 and the activity closes.
 */
package com.melnetec.plugin.certification.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.TipsDialog;

/**
 * The suppression covers mHandler, an anonymous Handler subclass that keeps a reference to this
 * activity.
 */
@SuppressLint("HandlerLeak")
public class LoadingActivity extends BaseActivity {
	
	private Bundle mBundle;
	private Animation mAnimation;
	private Intent intent;

	/**
	 * Receiver supplied by the caller under "key_receiver"; it is passed on to the next activity
	 * and used to report -2 results, and it may be null.
	 */
	ResultReceiver mCallback;
	
	private String mOutOrderId;
	private String mMerchantBankCardNo;
	private String mUserId;
	private String mSign;
	private String mFrom;
	
	String mMerchantId;
	/**
	 * "1" when the bundle carried a non-empty merchantBankCardNo, "0" otherwise; on a repeat
	 * payment it chooses between the captcha and again-pay screens.
	 */
	String mIsCardNum;
	Context mContext;
	PayGateModel mPayGate;

	/**
	 * Message codes handled by mHandler, each starting a different follow-up activity.
	 */
	final int MSG_FIRST_PAY = 1001;

	final int MSG_CAPTCHA = 1003;

	final int MSG_AGAIN_PAY = 1004;

	private ImageView mAnimationView;
	private FrameLayout animationView;	

	static final String LTAG = LoadingActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = LoadingActivity.this;
		
		setContentView(ResourceHelper.getLayoutId(this, "vp_loading_activity"));
		
		animationView = (FrameLayout)findViewById(ResourceHelper.getViewId(this, "animation_view"));
		
		boolean isConn = CommonUtils.isNetworkConnected(this);
		
		// Without a network the animation frame is hidden and an alert is shown, and dismissing it
		// finishes the activity after 400 ms; initialization below still runs.
		if(!isConn){
			animationView.setVisibility(View.GONE);
			CommonUtils.showAlertDialog(mContext, ResourceHelper.getString(this, "vp_no_connection"), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							finish();
						}
					}, 1 * 400);
				}
			}, false, null);
		}
		
		initData();
		initView();
		payGate();
		
	}

	/**
	 * Returns true for every touch not handled by a view, so stray taps do nothing while loading.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * 
	 * 功能描述：初始化数据
	 * 
	 */
	private void initData() {
		// Each value is copied only when non-empty; otherwise its field stays null and a debug
		// line is logged. With no bundle the caller receives -2 and finish is requested, but
		// onCreate still calls initView and payGate, and payGate then sends nothing because the
		// bundle is null.
		intent = getIntent();
		if (intent != null) {
			mBundle = intent.getBundleExtra("data");
			mCallback = intent.getParcelableExtra("key_receiver");
			mFrom = intent.getStringExtra("enter_from");
		} else {
			Logger.debug("tao", LTAG + "--" + "intent is null!");
		}

		if (mBundle != null) {

			if (!CommonUtils.isEmpty(mBundle.getString("merchantId"))) {
				mMerchantId = mBundle.getString("merchantId");
			} else {
				Logger.debug("tao", LTAG + "--" + "mMerchantId is null or empty!");
			}

			if (!CommonUtils.isEmpty(mBundle.getString("outOrderId"))) {
				mOutOrderId = mBundle.getString("outOrderId");
			} else {
				Logger.debug("tao", LTAG + "--" + "mOutOrderId is null or empty!");
			}

			if (!CommonUtils.isEmpty(mBundle.getString("userId"))) {
				mUserId = mBundle.getString("userId");
			} else {
				Logger.debug("tao", LTAG + "--" + "mUserId is null or empty!");
			}

			if (!CommonUtils.isEmpty(mBundle.getString("merchantBankCardNo"))) {
				mMerchantBankCardNo = mBundle.getString("merchantBankCardNo");
				mIsCardNum = "1";
			} else {
				mIsCardNum = "0";
				Logger.debug("tao", LTAG + "--" + "mMerchantBankCardNo is null or empty!");								
			}

			if (!CommonUtils.isEmpty(mBundle.getString("sign"))) {
				mSign = mBundle.getString("sign");
			} else {
				Logger.debug("tao", LTAG + "--" + "mSign is null or empty!");
			}
		} else {
			Logger.debug("tao", LTAG + "--" + "mBundle is null!");
			
			if(mCallback != null){
				Bundle bundle = new Bundle();			
				bundle.putString("respMsg", ResourceHelper.getString(this, "vp_callback_user_giveup_pay"));
				mCallback.send(-2, bundle);
			}			
			finish();
		}

		if (mFrom == null) {
			Logger.debug("tao", LTAG + "--" + "from is null!");
		}
	}

	private void initView() {
		mAnimationView = (ImageView) findViewById(ResourceHelper.getViewId(this, "circle"));
		mAnimation = AnimationUtils.loadAnimation(this, ResourceHelper.getAnimId(this, "vp_loading_anim"));
		mAnimation.setInterpolator(new LinearInterpolator()); // 线性动画
		mAnimationView.startAnimation(mAnimation);
		this.setTheme(ResourceHelper.getStyleId(this, "vp_dialog_activity"));
	}
	
	/**
	 * 提示身份证信息不正确
	 */
	private void invalidateIdInfo(String useridNo) {
		TipsDialog dialog = new TipsDialog(mContext, ResourceHelper.getStyleId(mContext, "vp_loading_dialog"));
		dialog.setTitle(ResourceHelper.getString(mContext, "vp_dialog_tips_title"));
		if(useridNo != null && useridNo.length() != 18){
			dialog.setContent(ResourceHelper.getString(mContext, "vp_dialog_card_infor"));
		}else{
			dialog.setContent(ResourceHelper.getString(mContext, "vp_dialog_card_infor_2"));
		}
		dialog.setClickListener(new TipsDialog.ClickListener() {
			
			@Override
			public void clickLisenter() {
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 1 * 400);
			}
		});
		dialog.show();
	}

	/**
	 * A Handler created without a looper uses the creating thread's looper, here the main thread.
	 * Each case passes mPayGate and mCallback on and then finishes, so Back never returns to this
	 * loading screen.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {

			case MSG_FIRST_PAY:
				intent = new Intent(mContext, CertificationFirstPayActivity.class);
				intent.putExtra("data", mPayGate);
				intent.putExtra("key_receiver", mCallback);
				// Unlike the repeat-payment routing, this flag comes from the gateway's bankCardNo
				// rather than from the caller's bundle.
				if(CommonUtils.isEmpty(mPayGate.bankCardNo)){
					intent.putExtra("key_is_cardnum", "0");	
				}else{
					intent.putExtra("key_is_cardnum", "1");	
				}
				startActivity(intent);
				finish();
				break;

			case MSG_CAPTCHA:
				intent = new Intent(mContext, CaptchaActivity.class);
				intent.putExtra("data", mPayGate);
				intent.putExtra("key_receiver", mCallback);
				intent.putExtra("from", "2");
				startActivity(intent);
				finish();
				break;

			case MSG_AGAIN_PAY:
				intent = new Intent(mContext, CertificationAgainPayActivity.class);
				intent.putExtra("data", mPayGate);
				intent.putExtra("key_receiver", mCallback);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
		}
	};

	
	/**
	 * 
	 * 功能描述：
	 * 发送请求支付网关
	 * 返回支付网关对象
	 * 
	 */
	private void payGate() {
		// The URL is built from the base URL plus
		// "/certpay/pay/standardPayGate?merchantId=M&userId=U&outOrderId=O", then
		// "&merchantBankCardNo=C" only if a card number was given, then "&sign=S".
		final Bundle bundle = mBundle;
		if ("pay".equals(mFrom)) {
			if (bundle != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(Constants.getBaseUrl()).append("/certpay/pay/standardPayGate").append("?");
				sb.append("merchantId=").append(mMerchantId);
				sb.append("&userId=").append(mUserId);
				sb.append("&outOrderId=").append(mOutOrderId);
				if(!CommonUtils.isEmpty(mMerchantBankCardNo)){					
					sb.append("&merchantBankCardNo=").append(mMerchantBankCardNo);
				}
				sb.append("&sign=").append(mSign);
				
				// The reply reaches onModel as a PayGateModel (the class passed last), or reaches
				// onFailure.
				postWithoutLoading(sb.toString(), true, new ModelCallback() {

					@SuppressWarnings("unchecked")
					@Override
					public <T> void onModel(T t) {
						mPayGate = (PayGateModel) t;
						
						if (mPayGate != null) {
							
							/**
							 * 如果调用方传 merchantId,则使用调用方传的merchantId
							 * 不传则使用 支持网关返回的merchantId
							 */
							if(!CommonUtils.isEmpty(mMerchantId)){
								// A non-empty caller merchantId overrides the one returned by the
								// gateway before the model is handed on.
								mPayGate.merchantId = mMerchantId;
							}
							
							// 首次支付
							if ("1".equals(mPayGate.isFirstPay)) {								
								// isFirstPay "1" leads to the first-pay screen; "0" leads to
								// captcha when the caller gave a card number, and to again-pay
								// otherwise; any other value is reported as a failure.
								mHandler.sendEmptyMessage(MSG_FIRST_PAY);
							} else if ("0".equals(mPayGate.isFirstPay)) {
								// 再次支付
								if(mIsCardNum.equals("1")){
									mHandler.sendEmptyMessage(MSG_CAPTCHA);
								}else{
									mHandler.sendEmptyMessage(MSG_AGAIN_PAY);
								}
								
							} else {
								Logger.debug("tao", LTAG + "网关数据有误" );
								sendCallBackOnFailure();
								finish();
							}
						}
					}

					@Override
					public void onFailure(BaseModel baseModel) {
						sendCallBackOnFailure();
						finish();
					}
				},PayGateModel.class);
			} 
		} 
	}
	
	/**
	 * Sends the same -2 code and "user gave up" message as the no-bundle path in initData; when
	 * there is no receiver it only logs.
	 */
	final void sendCallBackOnFailure(){
		
		if (mCallback != null) {
			Bundle bundle = new Bundle();
			bundle.putString("respMsg", ResourceHelper.getString(LoadingActivity.this, "vp_callback_user_giveup_pay"));
			mCallback.send(-2, bundle);
		} else {
			Logger.debug("tao", LTAG + "mCallback is  null");
		}
		
	}
	
	/**
	 * Back presses are ignored, so the user cannot leave while the gateway request is pending.
	 */
	@Override
	public void onBackPressed() {
		return;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
}
