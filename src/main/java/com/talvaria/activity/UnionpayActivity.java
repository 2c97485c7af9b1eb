package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

/**
 * UnionPay card screen: shows the holder, ID number and card number handed over by AddCardActivity
 * (BuyActivity hands over none). The UnionPay payment control is not part of this build, so
 * paying is always declined: the screen says so and closes with RESULT_CANCELED.
 */
public class UnionpayActivity extends ActionBarBase implements View.OnClickListener {
	private TextView nameText;
	private TextView idCardText;
	private TextView bankCardText;
	private TextView payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nameText = (TextView) findViewById(R.id.tv_user_name);
		idCardText = (TextView) findViewById(R.id.tv_user_id_card);
		bankCardText = (TextView) findViewById(R.id.tv_user_bank_id);
		payButton = (TextView) findViewById(R.id.tv_pay);
		nameText.setText(valueOf("user_name"));
		idCardText.setText(mask(valueOf("user_id_card")));
		bankCardText.setText(mask(valueOf("user_bank_id")));
		payButton.setOnClickListener(this);
	}

	private String valueOf(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	/** Keeps the first 4 and last 4 characters, e.g. 6222********1234. */
	private String mask(String number) {
		if (number.length() <= 8) {
			return number;
		}
		StringBuilder masked = new StringBuilder(number.substring(0, 4));
		for (int i = 8; i < number.length(); i++) {
			masked.append('*');
		}
		return masked.append(number.substring(number.length() - 4)).toString();
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(this, "银联支付未成功，请稍后重试", Toast.LENGTH_LONG).show();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unionpay;
	}

	@Override
	protected String getActionBarTitle() {
		return "银联支付";
	}
}
