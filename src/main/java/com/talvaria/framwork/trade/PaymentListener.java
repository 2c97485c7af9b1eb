package com.talvaria.framwork.trade;

import java.util.List;

/**
 * Results of PaymentManager. getBalance answers request() and requestBalance(); the other calls
 * belong to card binding and pay-password checks.
 */
public interface PaymentListener {
	public void getBalance(double totalAssets, double totalBalance, double withdraw, String createTime,
			int addTotalAmount, int addBonus);

	public void bindCashCard(List list);

	public void verifyPayPassword(String result, int balance, int withdrawLimit, String moble, String due);

	public void getAtionbal(int bal, String mPayToken, String title, String question, String answer);
}
