/*
 * Opens ActivityHelpCenter from the bank card info page's icon.
 */
package com.talvaria.fragment;

/**
 * 打开帮助中心（银行卡说明）
 */
class BankCardInfoIconClickListener extends BindBankCardIconClickListener {

	BankCardInfoIconClickListener(BankCardInfoFragment fragment) {
		super(fragment);
	}
}
