/*
 * Lets the user enter an amount and recharge it. onCreate attaches a DepositTextWatcher to the
 * amount field, registers DepositPaymentListener with the shared PaymentManager and sends its
 * request, and hooks DepositClickListener to the button. startDeposit logs a statistics event and
 * hands amount to SinaPayRecharge with a DepositSinaCallback. onDestroy detaches both listeners.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.sinapayif.SinaPayRecharge;
import com.talvaria.framwork.trade.PaymentListener;
import com.talvaria.framwork.trade.PaymentManager;
import com.talvaria.util.AmountTextWatcher;

/**
 * 充值页面
 * 
 */
public class DepositActivity extends ActionBarBase {

	TextView tipText;
	TextView depositButton;
	EditText amountInput;
	LoadingDialog loadingDialog;

	/**
	 * This field is package-visible. startDeposit sends whatever value it holds at that moment,
	 * which is 0 if it was never set.
	 */
	double amount;

	private PaymentManager paymentManager;

	private SinaPayRecharge sinaPay;

	private AmountTextWatcher amountWatcher = new DepositTextWatcher(this);

	// 是否来自产品详情
	int fromDetail = 0;
	int pid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this, "正在处理请求...");
		tipText = (TextView)findViewById(R.id.tip);
		depositButton = (TextView)findViewById(R.id.deposit_button);
		amountInput = (EditText)findViewById(R.id.amount_input);
		
		// Both values default to 0 when the caller does not pass them.
		fromDetail = getIntent().getIntExtra("comefromdetail", 0);
		pid = getIntent().getIntExtra("pid", 0);

		amountInput.addTextChangedListener(amountWatcher);

		paymentManager = PaymentManager.getInstance(this);
		paymentManager.setListener(paymentListener);
		paymentManager.request();

		depositButton.setOnClickListener(new DepositClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_payment;
	}

	@Override
	protected String getActionBarTitle() {
		return "充值";
	}

	/**
	 * Field initialisers run before onCreate, so this listener already exists when onCreate
	 * registers it, even though it is declared further down.
	 */
	private PaymentListener paymentListener = new DepositPaymentListener(this);
	
	// 启动充值
	final void startDeposit() {
		//统计充值事件
		StatService.onEvent(this, "deposit", "deposit", 1);

		// 调用新浪支付的充值接口
		SinaPayRecharge pay = sinaPay = SinaPayRecharge.getInstance(this);
		pay.setListener(new DepositSinaCallback(this));
		pay.recharge(amount);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The listeners are cleared so the instances from getInstance keep no callback into this
		// finished activity.
		if (paymentManager != null) {
			paymentManager.setListener(null);
			paymentManager = null;
		}
		if (sinaPay != null) {
			sinaPay.setListener(null);
			sinaPay = null;
		}
	}
}
