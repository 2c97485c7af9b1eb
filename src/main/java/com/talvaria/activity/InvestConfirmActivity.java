/*
 * Handles amount entry and confirmation for investing in product pid. Each edit to the amount is
 * trimmed, capped and sent through requestFee to InvestFeeRequest, whose callback fills in the
 * rate, fee, profit, term and confirmation text. onResume refreshes the coupons, which also set
 * maxAmount, and the balance. Submit validates the amount, shows the loading dialog and requests
 * the balance, after which paymentListener starts PayOrderActivity. The chosen coupon id lives on
 * the TalvaRia instance: coupon screens are opened for a result, any result triggers a new fee
 * request, and finish clears the id.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.Configuration;
import com.talvaria.base.UserManager;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.InvestFeeRequest;
import com.talvaria.framwork.httprequestif.ProductDetailListener;
import com.talvaria.framwork.httprequestif.ProductDetailRequest;
import com.talvaria.framwork.payment.SubmitOrderRequest;
import com.talvaria.framwork.trade.PaymentListener;
import com.talvaria.framwork.trade.PaymentManager;
import com.talvaria.protobuf.Coupon;
import com.talvaria.protobuf.P_NewProductDetailProto.P_NewProductDetail;
import com.talvaria.util.ActivityLib;
import com.talvaria.util.Logs;
import com.talvaria.util.NormalUtility;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class InvestConfirmActivity extends ActionBarBase {

	LinearLayout rootLayout;
	TextView titleView;
	TextView amountView, feeView, rateView, profitView, dateView, hintView;
	TextView confirmView, submitButton;
	private TextView chooseCouponButton;
	EditText amountEdit;
	String hintText = "";
	ArrayList couponList = new ArrayList();
	int pid;
	private LinearLayout couponLayout;
	private TextView couponView;
	/**
	 * Upper limit on the amount, replaced by the coupon callback; the checks apply it only while
	 * it differs from its initial 10000.
	 */
	double maxAmount = 10000;
	private String extraTitle = "";
	private String displayName = "";
	String amount = "";
	private ProductDetailRequest couponRequest;
	LoadingDialog loadingDialog;
	private TalvaRia app;
	/**
	 * Set to 1 when the "comeFromNewUserDetail" extra is 1, in which case the keyboard layout
	 * adjustment is skipped.
	 */
	int fromNewUserDetail = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromNewUserDetail = getIntent().getIntExtra("comeFromNewUserDetail", 0);
		initViews();
		app = TalvaRia.getInstance();
		orderRequest = InvestFeeRequest.getInstance(this);
		orderRequest.setListener(new InvestFeeRequest.ComplainListener() {

			@Override
			public void onCompliete(List list, String rate,
					int investDay, String rate_str, String extraRateStr,
					String extraRate, String displayMethod) {
				// Empty values become "0.00" so the parseDouble calls below never receive an empty
				// string, which would throw.
				if (Utility.isEmpty(rate)) {
					rate = "0.00";
				}
				if (Utility.isEmpty(rate_str)) {
					rate_str = "0.00";
				}
				if (Utility.isEmpty(extraRate)) {
					extraRate = "0.00";
				}
				// The amount and rate views both show rate_str, and the fee view shows rate as
				// money.
				amountView.setText(rate_str + "%");
				rateView.setText(rate_str + "%");
				feeView.setText("￥" + rate);
				// Profit rate is the sum of rate_str and extraRate. For example, "5.5" and
				// "1.0" give "6.5".
				String profit = String.valueOf(Double
						.parseDouble(rate_str)
						+ Double.parseDouble(extraRate));
				profitView.setText(profit + "% 约" + "￥"
						+ Utility.twoZero(amount, profit));
			
				String displayTime = "";
				// Known terms get a label with an end date. 30 and 31 both read as one month, and
				// 0 and -1 are lock-period labels. displayTime is set only for 0 and -1, so other
				// terms show no parentheses in the confirm text.
				if (1 == investDay) {
					dateView.setText(investDay + "日（"
							+ Utility.plusOneDay(NormalUtility.getToday()) + "）");
				}  else if (7 == investDay) {
					dateView.setText(investDay
							+ "日（"
							+ Utility.plusSevenDays(NormalUtility
									.getToday()) + "）");
				} else if (30 == investDay || 31 == investDay) {
					dateView.setText("1个月（"
							+ Utility.plusOneMonth(NormalUtility
									.getToday()) + "）");
				} else if (90 == investDay) {
					dateView.setText("3个月（"
							+ Utility.plusThreeMonths(NormalUtility
									.getToday()) + "）");
				} else if (180 == investDay) {
					dateView.setText("6个月（"
							+ Utility.plusSixMonths(NormalUtility
									.getToday()) + "）");
				} else if (360 == investDay) {
					dateView.setText("1年（"
							+ Utility.plusOneYear(NormalUtility.getToday()) + "）");
				} else if (0 == investDay) {
					displayTime = "当前债务锁定期";
					dateView.setText(displayTime);
				} else if(-1 == investDay) {
					displayTime = "当日债务锁定期";
					dateView.setText(displayTime);
				} else {
					dateView.setText("理财到期");
				}
				
				// The text uses displayName, the lock-period label in parentheses only when one
				// was set, the entered amount as principal and rate as interest.
				confirmView.setText("确认进入" + displayName + (TextUtils.isEmpty(displayTime) ? "" : "（"+displayTime + "）") + "计划,到期后您的账户将返还￥"
						+ amount + "本金和￥" + rate + "利息。");
			}
		});

		amountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Editing s inside afterTextChanged runs the watchers again, so the first two
				// branches that rewrite the text return and leave the fee request to that nested
				// call.
				String s1 = s.toString();
				if (!TextUtils.isEmpty(s1)) {
					if (s1.contains(".")) {
						// Keeps at most two decimals: in "12.345" the '.' is at 2, which is less
						// than 6 - 3, so the text becomes "12.34".
						if (s1.indexOf(".") < (s1.length() - 3)) {
							s1 = s1.substring(0, s1.indexOf(".") + 3);
							s.clear();
							s.append(s1);
							return;
						}
					}
					// A leading 0 or a lone dot clears the field, so "0.5" and "05" are both
					// wiped.
					if (s1.startsWith("0") || ".".equals(s1)) {
						s.clear();
						s.append("");
						return;
					}
					// The cap applies only when extraTitle is set and maxAmount has changed from
					// 10000; with maxAmount 5000, "6000" is replaced by "5000".
					if (Double.parseDouble(s1) > maxAmount
							&& !TextUtils.isEmpty(extraTitle)&&maxAmount != 10000) {
						s.clear();
						s.append("" + (int) maxAmount);
					}
				}
				// Every other edit, including clearing the field, asks for a new fee.
				requestFee();
			}
		});

		hintText = getResources().getString(
				R.string.activity_invest_confirm_tip_text);
		
		pid = getIntent().getIntExtra("pid", 0);
		
		extraTitle = getIntent().getStringExtra("extra_title");
		displayName = getIntent().getStringExtra("display_name");
		if (extraTitle != null && !extraTitle.equals("") && 
				displayName != null && !displayName.equals("")) {
			couponView.setText(displayName+extraTitle);
		}
		
		couponRequest = ProductDetailRequest.getInstance(this);
		couponRequest.setListener(couponCallback);

		balanceRequest = PaymentManager.getInstance(this);
		balanceRequest.setListener(paymentListener);

		loadingDialog = new LoadingDialog(InvestConfirmActivity.this, "正在生成订单...");

		// Reads the field directly, so the hint reflects any rewrite made by the first watcher.
		amountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(amountEdit.getText().toString())) {
					hintView.setVisibility(View.VISIBLE);
				} else {
					hintView.setVisibility(View.GONE);
				}
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(amountEdit.getText().toString())) {
					Utility.showToast(InvestConfirmActivity.this, hintText);
					return;
				}
				// Zero or negative amounts are refused; unlike the cap applied while typing, the
				// maximum here is checked without requiring extraTitle.
				if (Double.parseDouble(amountEdit.getText().toString()) <= 0) {
					Utility.showToast(InvestConfirmActivity.this,
							"投资金额必须大于0元！");
					return;
				} else if (Double.parseDouble(amountEdit.getText().toString()) > maxAmount
						&& !TextUtils.isEmpty(maxAmount + "")&&maxAmount != 10000) {
					Utility.showToast(InvestConfirmActivity.this, "投资金额必须小于等于"
							+ maxAmount + "元！");
					return;
				}
				loadingDialog.show();
				balanceRequest.requestBalance();
			}
		});

		chooseCouponButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(amountEdit.getText().toString())) {
					Utility.showToast(InvestConfirmActivity.this, "选择优惠券之前，请输入投资金额");
					return;
				}
				// Choosing a coupon needs an amount; the coupon screen receives the coupon list,
				// the amount, extraTitle and the user's nickname, and its result re-runs
				// requestFee in onActivityResult.
				Intent intent = new Intent(InvestConfirmActivity.this,
						ChoiceCouponActivity.class);
				intent.putParcelableArrayListExtra(CouponListActivity.EXTRA_COUPONS,
						couponList);
				intent.putExtra(CouponListActivity.EXTRA_AMOUNT,
						amountEdit.getText().toString());
				intent.putExtra("is_vip_product", extraTitle);
				intent.putExtra("loginUserName", UserManager.getInstance()
						.getUserInfo().getNickName());
				startActivityForResult(intent, 0);
			}
		});

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						try {
							Rect r = new Rect();
							rootLayout.getWindowVisibleDisplayFrame(r);
							int screenHeight = rootLayout.getRootView()
									.getHeight();
							// Gap between the root view's height and the visible frame's bottom;
							// more than 100 pixels is treated as the keyboard covering the screen.
							// For example, a height of 1920 and a bottom of 1100 give 820, so the
							// layout scrolls by 834 and the views switch to compact margins and
							// smaller text.
							int heightDifference = screenHeight - (r.bottom);
							if (heightDifference > 100) {
								if (fromNewUserDetail == 1) {
									return;
								}
								rootLayout.scrollTo(0,
										heightDifference + 14);
								((LayoutParams) confirmView.getLayoutParams())
										.setMargins((int) getResources()
												.getDimension(R.dimen.x30), 0,
												0, 0);
								confirmView.setTextSize(13);

								((LayoutParams) submitButton.getLayoutParams())
										.setMargins((int) getResources()
												.getDimension(R.dimen.x30), 0,
												(int) getResources()
														.getDimension(R.dimen.x30), 0);
								((LayoutParams) submitButton.getLayoutParams()).height = LayoutParams.WRAP_CONTENT;
								submitButton.setTextSize(15);
								((LayoutParams) submitButton.getLayoutParams()).bottomMargin = 10;
							} else {
								// With no large gap, the layout scrolls back and restores the
								// larger margins, the text sizes and the x100 button height.
								rootLayout.scrollTo(0, 0);
								((LayoutParams) confirmView.getLayoutParams())
										.setMargins((int) getResources()
												.getDimension(R.dimen.x30),
												(int) getResources()
														.getDimension(R.dimen.x50),
												0,
												(int) getResources()
														.getDimension(R.dimen.x30));
								confirmView.setTextSize(15);

								((LayoutParams) submitButton.getLayoutParams())
										.setMargins(0, 0, 0, 0);
								((LayoutParams) submitButton.getLayoutParams()).height = (int) getResources()
										.getDimension(R.dimen.x100);
								submitButton.setTextSize(18);
								((LayoutParams) submitButton.getLayoutParams()).bottomMargin = 0;
							}
						} catch (Exception e) {
							Logs.e(e);
						}

					}
				});

		couponLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(amountEdit.getText().toString())) {
					Utility.showToast(InvestConfirmActivity.this, "选择优惠券之前，请输入投资金额");
					return;
				}
				Intent intent = new Intent(InvestConfirmActivity.this,
						ChoiceCouponActivity.class);
				intent.putParcelableArrayListExtra(CouponListActivity.EXTRA_COUPONS,
						couponList);
				intent.putExtra(CouponListActivity.EXTRA_AMOUNT,
						amountEdit.getText().toString());
				intent.putExtra("is_vip_product", extraTitle);
				intent.putExtra("loginUserName", UserManager.getInstance()
						.getUserInfo().getNickName());
				startActivityForResult(intent, 0);
			}
		});

		requestFee();
	}

	private ProductDetailListener couponCallback = new ProductDetailListener() {

		@Override
		public void onCompliete(List list, double maxAmountAllowed) {
			// The server's maximum replaces the default, and the coupon list is replaced rather
			// than appended to before the label is recomputed.
			maxAmount = maxAmountAllowed;
			couponList.clear();
			couponList.addAll(list);
			updateCouponText(couponList);
		}

		@Override
		public void onProduct(P_NewProductDetail product) {
		}

	};

	private PaymentListener paymentListener = new PaymentListener() {

		@Override
		public void getBalance(double totalAssets, double totalBalance,
				double withdraw, String createTime, int addTotalAmount,
				int addBonus) {
			if (!loadingDialog.isShowing()) return; // only a submit goes on to pay, not the refresh in onResume
			loadingDialog.hide();
			// The payment screen gets the typed amount, or "0.00" if it is empty, plus the chosen
			// coupon id, extraTitle under two keys, pid and the returned balance.
			String code = Utility.isEmpty(amountEdit.getText().toString()) ? "0.00"
					: amountEdit.getText().toString();
			String couponID = app.getChoicedCouponID();
			Intent intent = new Intent(InvestConfirmActivity.this,
					PayOrderActivity.class);
			intent.putExtra("code", code);
			intent.putExtra("couponID", couponID);
			intent.putExtra("extra_title", extraTitle);
			intent.putExtra("extra_extra_title", extraTitle);
			intent.putExtra("pid", pid);
			intent.putExtra("totalBalance", totalBalance);
			intent.putExtra("html_upgrade_fund", "");
			intent.putExtra("html_upgrade_value", "");
			startActivity(intent);
		}

		@Override
		public void bindCashCard(List list) {
		}

		@Override
		public void verifyPayPassword(String result, int balance,
				int withdrawLimit, String moble, String due) {
		}

		@Override
		public void getAtionbal(int bal, String mPayToken, String title,
				String question, String answer) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Both refresh on every resume, and the balance reply sent from here stops at the dialog
		// check in paymentListener.
		couponRequest.request(pid);
		balanceRequest.requestBalance();
		StatService.onResume(this);
	}

	private PaymentManager balanceRequest;

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the fee request's listener is detached here.
		if (orderRequest != null) {
			orderRequest.setListener(null);
			orderRequest = null;
		}
	}

	/**
	 * Submits pid, the typed amount and the chosen coupon id. On success it broadcasts
	 * ACTION_RELEASE_AUTHENTICATION when more than one activity is on the stack, then shows a
	 * dialog pointing to the EXPIRED tab if a coupon was used and to ALL otherwise.
	 */
	final void submitOrder() {
		SubmitOrderRequest submitRequest = SubmitOrderRequest
				.getInstance(this);
		submitRequest
				.setListener(new SubmitOrderRequest.ComplainListener() {

					@Override
					public void onCompliete(String info) {
						if (ActivityLib.getActivityStackSize() > 1) {
							Intent intent = new Intent(
									Configuration.ACTION_RELEASE_AUTHENTICATION);
							sendBroadcast(intent);
						}

						String s = "支付成功，返回“我的财富”查看详情。";
						int orderListTab = Configuration.OrderStatus.ALL;
						if (TextUtils.isEmpty(app.getChoicedCouponID())) {
							s = "支付成功，返回“我的财富”查看详情。";
							orderListTab = Configuration.OrderStatus.ALL;
						} else {
							s = "支付成功，返回“优惠券”查看抵扣详情。";
							orderListTab = Configuration.OrderStatus.EXPIRED;
						}
						NormalUtility.showDialog(InvestConfirmActivity.this, orderListTab, s);
					}

					@Override
					public void onFailed(int code) {
					}
				});
		submitRequest.request(pid, amountEdit.getText().toString(),
				app.getChoicedCouponID());
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.activity_invest_confirm_title);
		amountView = (TextView) findViewById(R.id.activity_invest_confirm_price);
		feeView = (TextView) findViewById(R.id.activity_invest_confirm_fee);
		rateView = (TextView) findViewById(R.id.activity_invest_confirm_rate);
		profitView = (TextView) findViewById(R.id.activity_invest_confirm_profit);
		dateView = (TextView) findViewById(R.id.activity_invest_confirm_date);
		chooseCouponButton = (TextView) findViewById(R.id.activity_invest_confirm_choose_coupon);
		confirmView = (TextView) findViewById(R.id.activity_invest_confirm_confirm_button);
		submitButton = (TextView) findViewById(R.id.activity_invest_confirm_submit_button);
		hintView = (TextView) findViewById(R.id.activity_invest_confirm_hint);
		amountEdit = (EditText) findViewById(R.id.activity_invest_confirm_buy_amount);
		couponLayout = (LinearLayout) findViewById(R.id.activity_invest_confirm_coupon_layout);
		rootLayout = (LinearLayout) findViewById(R.id.activity_invest_confirm_root_layout);
		couponView = (TextView) findViewById(R.id.activity_invest_confirm_choice);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_confirm;
	}

	@Override
	protected String getActionBarTitle() {
		return "投资金额";
	}

	private InvestFeeRequest orderRequest;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning screen, whether or not a coupon was chosen, triggers a fee request with
		// the coupon id the app now holds.
		requestFee();
	}

	final void requestFee() {
		amount = amountEdit.getText().toString();
		// Empty input is sent as "0" so the fee views still update.
		String feeAmount = TextUtils.isEmpty(amount) ? "0" : amount;
		String couponID = app.getChoicedCouponID();
		orderRequest.request(pid, feeAmount, couponID);
	}

	@Override
	public void finish() {
		super.finish();
		// Clears the shared coupon choice so the next confirmation starts without a coupon.
		app.setChoicedCouponID("");
	}

	/**
	 * Keeps the chosen coupon only if it appears in the new list, in which case its name and extra
	 * title are shown. Otherwise the label shows the coupon count, or "无" when there are none, and
	 * the id is cleared; for example, a chosen id that is missing from 3 coupons shows "3张优惠券可用".
	 */
	private void updateCouponText(ArrayList coupons) {
		String couponID = app.getChoicedCouponID();
		
		Coupon coupon = null;
		boolean hasThisCoupon = false;
		for (Object item : coupons) {
			Coupon c = (Coupon) item;
			hasThisCoupon = TextUtils.equals(couponID, c.getCouponID());
			if (hasThisCoupon) {
				coupon = c;
				break;
			}
		}
		
		// The empty check stops an empty id from matching a coupon whose id is also empty.
		if (!TextUtils.isEmpty(couponID) & hasThisCoupon) {
			couponView.setText(coupon.getDisplayName()+coupon.getExtraTitle());
		} else {
			int couponCount = coupons.size();
			if (couponCount == 0) {
				couponView.setText("无");
			} else {
				couponView.setText(couponCount + "张优惠券可用");
			}
			app.setChoicedCouponID("");
		}
	}
}
