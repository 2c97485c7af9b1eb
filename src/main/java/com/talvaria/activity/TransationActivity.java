/*
 * A single screen for both recharge and withdraw, chosen by the TRANSATION_TYPE extra, which picks
 * the title, label, hint and tip resources. Submit always starts with SinaPayBind through a
 * TransationBindListener. The other start methods are package-visible and each gets a shared
 * instance, attaches a fresh listener built on this activity and sends the request. Recharge and
 * withdrawer requests send the amount field.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.sinapayif.SinaPayBind;
import com.talvaria.framwork.sinapayif.SinaPayManager;
import com.talvaria.framwork.sinapayif.SinaPayRecharge;
import com.talvaria.framwork.sinapayif.SinaPayWithdraw;
import com.talvaria.framwork.sinapayif.SinaPayWithdrawer;

/**
 * 充值/提现
 */
public class TransationActivity extends ActionBarBase {

	EditText amountEdit;
	private Button submitButton;
	String transationType;
	private TextView labelView;
	private int titleRes;
	private int labelRes;
	private int hintRes;
	private int tipRes;
	LoadingDialog progressDialog;
	/**
	 * Nothing in this class changes this from 0.0. startRechargeRequest and startWithdrawerRequest
	 * send whatever value it holds.
	 */
	double amount = 0.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The type and its resource ids are set before super.onCreate. Only RECHARGE and WITHDRAW
		// fill the ids, and any other value leaves all four at 0.
		transationType = getIntent().getStringExtra("TRANSATION_TYPE");
		initTypeResources();
		super.onCreate(savedInstanceState);
		initViews();
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startBindRequest();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	final void startBindRequest() {
		SinaPayBind sinaBind = SinaPayBind.getInstance(this);
		sinaBind.setListener(new TransationBindListener(this));
		sinaBind.request();
	}

	final void startWithdrawRequest() {
		SinaPayWithdraw sinaWithdraw = SinaPayWithdraw.getInstance(this);
		sinaWithdraw.setListener(new TransationWithdrawListener(this));
		sinaWithdraw.request();
	}

	final void startManagerRequest() {
		SinaPayManager payManager = SinaPayManager.getInstance(this);
		payManager.setListener(new TransationManagerListener(this));
		payManager.request();
	}

	final void startRechargeRequest() {
		SinaPayRecharge sinaRecharge = SinaPayRecharge.getInstance(this);
		sinaRecharge.setListener(new TransationRechargeListener(this));
		sinaRecharge.request(amount);
	}

	final void startWithdrawerRequest() {
		SinaPayWithdrawer sinaWithdrawer = SinaPayWithdrawer.getInstance(this);
		sinaWithdrawer.setListener(new TransationWithdrawerListener(this));
		sinaWithdrawer.request(amount);
	}

	private void initViews() {
		progressDialog = new LoadingDialog(this, "正在处理请求...");
		labelView = (TextView) findViewById(R.id.label_view);
		amountEdit = (EditText) findViewById(R.id.amount_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
		// labelRes and hintRes were already set by initTypeResources, which runs before this
		// method.
		labelView.setText(labelRes);
		amountEdit.setHint(hintRes);
	}

	private void initTypeResources() {
		// equals is called on the extra itself, so the intent must carry TRANSATION_TYPE.
		if (transationType.equals("RECHARGE")) {
			titleRes = R.string.recharge;
			labelRes = R.string.recharge_amount;
			hintRes = R.string.recharge_amount_hint;
			tipRes = R.string.recharge_tip;
		} else if (transationType.equals("WITHDRAW")) {
			titleRes = R.string.withdraw;
			labelRes = R.string.withdraw_amount;
			hintRes = R.string.withdraw_amount_hint;
			tipRes = R.string.withdraw_tip;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transation;
	}

	@Override
	protected String getActionBarTitle() {
		return getResources().getString(titleRes);
	}

}
