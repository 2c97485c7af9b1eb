/*
 * Shows the order confirmation screen, using the activity_order_ok layout from getLayoutId and a
 * fixed action bar title. onCreate looks up the number, subscribe, management, service, amount and
 * next text views by id and keeps them in fields.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class OrderOkActivity extends ActionBarBase implements View.OnClickListener {

	private TextView number, subscribe, management, service, amount, date, next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		number = (TextView) findViewById(R.id.number);
		subscribe = (TextView) findViewById(R.id.subscribe);
		management = (TextView) findViewById(R.id.management);
		service = (TextView) findViewById(R.id.service);
		amount = (TextView) findViewById(R.id.amount);
		next = (TextView) findViewById(R.id.next);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_ok;
	}

	@Override
	protected String getActionBarTitle() {
		return "订单确认";
	}

	/**
	 * The body is empty, so a click routed here has no effect.
	 */
	@Override
	public void onClick(View v) {

	}

}
