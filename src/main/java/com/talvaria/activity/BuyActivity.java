/*
 * Purchase screen that fills the amount field from the investment_amount extra and wires the
 * bank-card, agreement and submit views to onClick. initView runs after super.onCreate and looks
 * up views from the activity_buy layout that getLayoutId returns. The bank-card tap opens
 * AddCardActivity, the agreement tap shows a toast, and submit opens UnionpayActivity.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

/**
 * 类描述　：购买界面 
 */

public class BuyActivity extends ActionBarBase implements View.OnClickListener {
	private EditText mAmountEt;// 金额
	private TextView mYieldDateTv;//核算收益日期
	private TextView mAddBankCardTv;//选择银行卡
	private CheckBox mAcceptedCb;//是否接受风险
	private TextView mAgreementTv;//协议
	private TextView mSubmitTv;//确定提交
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		mAmountEt = (EditText)findViewById(R.id.et_amount);
		// getStringExtra gives null when the extra is absent, and setText with null leaves the
		// field empty.
		mAmountEt.setText(getIntent().getStringExtra("investment_amount"));
		mYieldDateTv = (TextView)findViewById(R.id.tv_yield_date);
		mAddBankCardTv = (TextView)findViewById(R.id.tv_add_bank_card);
		mAcceptedCb = (CheckBox)findViewById(R.id.cb_accepted);
		mAgreementTv = (TextView)findViewById(R.id.tv_agreement);
		mSubmitTv =(TextView)findViewById(R.id.tv_submit);
		
		// All three views share this activity as their click listener, and onClick tells them
		// apart by view id.
		mAddBankCardTv.setOnClickListener(this);
		mAgreementTv.setOnClickListener(this);
		mSubmitTv.setOnClickListener(this);
		
		mAcceptedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy;
	}

	@Override
	protected String getActionBarTitle() {
		return "购买";
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_bank_card:
			startActivity(new Intent(this, AddCardActivity.class));
			break;
		case R.id.tv_agreement:
			Toast.makeText(this, "show agreement", Toast.LENGTH_LONG).show();
			break;
		case R.id.tv_submit:
			// UnionpayActivity is started with no extras, so the typed amount and the checkbox
			// state are not passed along from here.
			startActivity(new Intent(this, UnionpayActivity.class));
			break;
		}
		
	}
	
}
