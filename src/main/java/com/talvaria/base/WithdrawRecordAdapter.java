/*
 * Reuses ChargeRecordAdapter entirely, passing only item_withdraw_records as the row layout.
 */
package com.talvaria.base;

import android.content.Context;

import com.talvaria.R;

import java.util.ArrayList;

/**
 * 账户余额页的提现记录：行同充值记录（订单号、时间、金额），用提现记录的行布局。
 */
public class WithdrawRecordAdapter extends ChargeRecordAdapter {

	public WithdrawRecordAdapter(Context context, ArrayList list) {
		super(context, list, R.layout.item_withdraw_records);
	}
}
