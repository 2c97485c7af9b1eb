/*
 * Opens ActivityHelpCenter through the shared help-icon click behaviour.
 */
package com.talvaria.fragment;

/**
 * 打开帮助中心（帮助）
 */
class AddCardHelpClickListener extends BindBankCardIconClickListener {

	AddCardHelpClickListener(AddCardFragment fragment) {
		super(fragment);
	}
}
