/*
 * Shows the result screen after a bank card is bound, with a fixed merchant name and the bind time
 * taken from the user_bind_time intent extra. The back button only finishes the activity.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.util.Utility;

/**
 * 认证卡绑定成功
 */
public class AuthenticationActivity extends ActionBarBase {

	private TextView mMerchantNameTv;// 商户名称
	private TextView mOrderTimeTv;// 订单时间
	private TextView mBackTv;// 返回
	private CheckBox mAuthenticatedEt;// 已认证
	private int bindtime;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, which still goes through the same date formatting.
		bindtime = getIntent().getIntExtra("user_bind_time", 0);
		initView();
		initData();
	}

	private void initView() {
		mMerchantNameTv = (TextView) findViewById(R.id.tv_merchant_name);
		mOrderTimeTv = (TextView) findViewById(R.id.tv_order_time);
		mBackTv = (TextView) findViewById(R.id.tv_back);
		mAuthenticatedEt = (CheckBox) findViewById(R.id.cb_authenticated);
		mBackTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The authenticated checkbox is ticked in code every time the screen opens.
		mAuthenticatedEt.setChecked(true);
	}

	private void initData() {
		mMerchantNameTv
				.setText(String.format(getResources().getString(R.string.merchant_name), "示例商户"));
		// bindtime + "" turns the int into its decimal string, the form passed to
		// Utility.getStandardDate here.
		mOrderTimeTv.setText(String.format(getResources().getString(R.string.bind_time), Utility.getStandardDate(bindtime+"")));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_authentication;
	}

	@Override
	protected String getActionBarTitle() {
		return "银行卡绑定结果";
	}

}
