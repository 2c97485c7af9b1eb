/*
 * Adds no behaviour of its own: everything comes from BindBankCardIconClickListener, which this
 * constructor hands the AddCardFragment.
 */
package com.talvaria.fragment;

/**
 * 打开帮助中心（用户协议）
 */
class AddCardProtocolClickListener extends BindBankCardIconClickListener {

	AddCardProtocolClickListener(AddCardFragment fragment) {
		super(fragment);
	}
}
