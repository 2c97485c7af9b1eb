/*
 * Payment confirmation screen. It shows three fee rates and hands amount edits and the confirm tap
 * to AmountTextWatcher and ConfirmClickListener, both built with this screen. The amount and rate
 * fields are package-visible.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class BuyInfoActivity extends ActionBarBase{

	private EditText amountInput;
	private TextView feeRateOneText;
	private TextView feeRateTwoText;
	private TextView feeRateThreeText;
	TextView resultText;
	private TextView confirmButton;
	
	/**
	 * The limit and the three rates are fixed defaults, set when the object is constructed.
	 */
	double payAmount;
	double feeAmount;
	double limitAmount = 10000;
	double feeRate1 = 0.1d;
	double feeRate2 = 0.3d;
	double feeRate3 = 0.2d;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Views are bound first because showRates and bindListeners use them and would throw
        // NullPointerException before that.
        bindViews();
        showRates();
        bindListeners();
	}
	
	private void bindViews(){
		amountInput = (EditText) findViewById(R.id.buyinfo_amount_input);
		feeRateOneText = (TextView) findViewById(R.id.buyinfo_feerate_one);
		feeRateTwoText = (TextView) findViewById(R.id.buyinfo_feerate_two);
		feeRateThreeText = (TextView) findViewById(R.id.buyinfo_feerate_three);
		resultText = (TextView) findViewById(R.id.buyinfo_result);
		confirmButton = (TextView) findViewById(R.id.buyinfo_confirm);
	}
	
	private void showRates(){
		// Each rate is printed as stored, not multiplied by 100, so 0.1 shows as "0.1%".
		feeRateOneText.setText(feeRate1 + "%");
		feeRateTwoText.setText(feeRate2 + "%");
		feeRateThreeText.setText(feeRate3 + "%");
	}
	
	private void bindListeners(){
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_buy_info;
	}

	@Override
	protected String getActionBarTitle() {
		return "支付信息确认";
	}

}
