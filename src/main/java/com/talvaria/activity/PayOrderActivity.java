/*
 * Pays for an investment from the account balance. onCreate reads the amount, coupon, product id
 * and balance from the intent and fills the two labels. Tapping pay runs pay(), which either sends
 * the user to a top-up prompt or submits the order through SubmitOrderRequest. The listener set
 * there is cleared in onDestroy.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.payment.SubmitOrderRequest;

/**
 * 确认支付：显示投资金额和账户余额。余额不足时提示去充值；否则提交订单，用余额支付，成功后进入购买成功页。
 * Extras from InvestConfirmActivity: code (amount), couponID, extra_title, pid, totalBalance.
 */
public class PayOrderActivity extends ActionBarBase {

	private String amount;
	private String couponID;
	private int pid;
	private double totalBalance;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The amount arrives as a string under the key code. pay() parses it, so text that is not
		// a number makes Double.parseDouble throw NumberFormatException.
		amount = getIntent().getStringExtra("code");
		couponID = getIntent().getStringExtra("couponID");
		pid = getIntent().getIntExtra("pid", 0);
		// Defaults to 0, so when the extra is missing any positive amount counts as more than the
		// balance.
		totalBalance = getIntent().getDoubleExtra("totalBalance", 0);
		loadingDialog = new LoadingDialog(this, "正在支付...");
		((TextView) findViewById(R.id.tv_amount)).setText("投资金额：￥" + amount);
		((TextView) findViewById(R.id.tv_balance)).setText("账户余额：￥" + String.format("%.2f", totalBalance));
		findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
	}

	/**
	 * The parsed amount is compared with the balance, and an equal amount is allowed: 100 against
	 * a balance of 100.00 goes ahead.
	 */
	final void pay() {
		double money = Double.parseDouble(amount);
		if (money > totalBalance) {
			// The dialog shows the text stored under commen_confirm_dialog_display_content, and no
			// order is submitted.
			Intent intent = new Intent(this, NotSufficientDialog.class);
			intent.putExtra("commen_confirm_dialog_display_content", "您的账户余额不足，请先充值");
			startActivity(intent);
			return;
		}
		// The listener is set on the instance from getInstance each time pay runs, replacing
		// whatever listener it held.
		SubmitOrderRequest request = SubmitOrderRequest.getInstance(this);
		request.setListener(new SubmitOrderRequest.ComplainListener() {
			@Override
			public void onCompliete(String info) {
				loadingDialog.dismiss();
				startActivity(new Intent(PayOrderActivity.this, BuySuccessActivity.class));
				finish();
			}

			@Override
			public void onFailed(int code) {
				loadingDialog.dismiss();
				Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		});
		// The dialog is shown before the request is sent, so either callback can dismiss it.
		loadingDialog.show();
		// A null or empty couponID is sent as an empty string.
		request.request(pid, amount, TextUtils.isEmpty(couponID) ? "" : couponID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the listener keeps a late reply from starting pages or showing toasts from this
		// finished screen.
		SubmitOrderRequest.getInstance(this).setListener(null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_order;
	}

	@Override
	protected String getActionBarTitle() {
		return "确认支付";
	}
}
