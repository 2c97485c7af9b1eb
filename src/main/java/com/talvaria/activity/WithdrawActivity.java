/*
 * Withdrawal screen: the available balance arrives as the "balance" intent extra, and the amount
 * box is enabled only when that balance is at least 3. onCreate also asks
 * SinaPayBindingListRequest for the user's bound cards, with SinaPayCallback handling the reply.
 * Typing goes to AmountInputWatcher and the submit tap to SubmitClickListener, all built with this
 * activity. withdraw() then sends the current withdrawAmount through SinaPayWithdrawer, and
 * WithdrawCallback handles the result.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.sinapayif.SinaPayBindingListRequest;
import com.talvaria.framwork.sinapayif.SinaPayWithdrawer;
import com.talvaria.util.AmountTextWatcher;

/**
 * 提现页面
 */
public class WithdrawActivity extends ActionBarBase {
	private TextView balanceView;
	TextView submitButton;
	TextView noticeView;
	EditText amountInput;
	private TextView feeView;
	/**
	 * Sent as-is by withdraw(); this class never assigns it.
	 */
	double withdrawAmount;
	/**
	 * A missing extra gives -1, which shows as "-1.0" and leaves input disabled.
	 */
	double balance;
	LoadingDialog loadingDialog;

	private SinaPayBindingListRequest payHelper;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_with_draw;
	}

	@Override
	protected String getTitleText() {
		return "提现";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this, "正在处理请求...");

		balanceView = (TextView) findViewById(R.id.withdrawActivity_balanceAmountTextView);
		submitButton = (TextView) findViewById(R.id.rechargeActivity_submit);
		noticeView = (TextView) findViewById(R.id.rechargeActivity_topNotice);
		amountInput = (EditText) findViewById(R.id.rechargeActivity_amountTextEdit);
		feeView = (TextView) findViewById(R.id.withdrawActivity_balanceTips);

		// 初始化非余额支付工具（即获取绑定卡列表，没有绑卡可以进行绑卡）
		payHelper = SinaPayBindingListRequest.getInstance(this);
		// 设置监听器（获取绑卡列表、绑卡回调）
		payHelper.setListener(new SinaPayCallback(this));

		// 先请求确保用户绑卡
		payHelper.requestBindingList();

		// 获取可提现金额
		balance = getIntent().getDoubleExtra("balance", -1);
		// Plain double concatenation, so a balance of 10 shows as "10.0".
		balanceView.setText(balance + "");
		// 设置输入框内容监听
		amountInput.addTextChangedListener(amountWatcher);

		// With 2.5 the hint says withdrawal is impossible and input is disabled; with 10.0 the
		// hint reads "3元-10.0元".
		if (balance < 3) {
			amountInput.setHint("您的余额少于3元无法提现");
		} else {
			amountInput.setHint("3元-" + balance + "元");
		}
		amountInput.setEnabled(balance >= 3);

		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	final void withdraw() {
		SinaPayWithdrawer withdrawer = SinaPayWithdrawer.getInstance(this);
		// A new listener is set on each call, so each request is reported to a WithdrawCallback
		// built for this activity.
		withdrawer.setListener(new WithdrawCallback(this));
		// 发起提现请求
		withdrawer.withdraw(withdrawAmount);
	}

	/**
	 * Field initializers run before onCreate, so this watcher already exists when onCreate
	 * registers it.
	 */
	private AmountTextWatcher amountWatcher = new AmountInputWatcher(this);

	@Override
	public void onResume() {
		super.onResume();
		// 百度页面统计
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 百度页面统计
		StatService.onPause(this);
	}
}
