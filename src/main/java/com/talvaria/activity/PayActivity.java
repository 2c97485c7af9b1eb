/*
 * Hosts an OrderFragment in R.id.container and passes it the product id and amount taken from the
 * intent.
 */
package com.talvaria.activity;

import android.os.Bundle;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.fragment.OrderFragment;

public class PayActivity extends ActionBarBase {
	private int pMoney;
	private int pid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing extras fall back to 1 for pMoney and 0 for pid.
		pMoney = getIntent().getIntExtra("pMoney", 1);
		pid = getIntent().getIntExtra("pid", 0);
		/**
		 * 使用bundle序列化的方式传递数据
		 */
		Bundle bundle = new Bundle();

		bundle.putInt("pid", pid);
		bundle.putInt("pMoney", pMoney);
		OrderFragment orderFragment = new OrderFragment();
		orderFragment.setArguments(bundle);

		// Only a fresh start adds the fragment; after recreation the FragmentManager restores the
		// earlier one, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, orderFragment, "OrderFragment")
					.commit();
		}
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_pay;
	}

	@Override
	protected String getActionBarTitle() {
		return "支付信息确定";
	}
	
}
