/*
 * Receives account figures from the payment layer for the deposit screen. Only the balance
 * callback acts: it writes totalBalance into the activity's tip line, and the other three
 * callbacks do nothing.
 */
package com.talvaria.activity;

import com.talvaria.framwork.trade.PaymentListener;

import java.util.List;

/**
 * 充值页的账户余额：显示在提示行
 */
class DepositPaymentListener implements PaymentListener {
	private final DepositActivity activity;

	DepositPaymentListener(DepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getBalance(double totalAssets, double totalBalance, double withdraw, String createTime,
			int addTotalAmount, int addBonus) {
		// totalBalance is a double joined straight into the text with no fixed decimals, so 1234.5
		// shows as 当前账户余额：1234.5元.
		activity.tipText.setText("当前账户余额：" + totalBalance + "元");
	}

	@Override
	public void bindCashCard(List list) {
	}

	@Override
	public void verifyPayPassword(String result, int balance, int withdrawLimit, String moble, String due) {
	}

	@Override
	public void getAtionbal(int bal, String mPayToken, String title, String question, String answer) {
	}
}
