/*
 * Puts fetched tip text into the card entry page's hintText view.
 */
package com.talvaria.fragment;

/**
 * 绑卡页的提示文字
 */
class BindBankCardWordContentListener extends AuthWordContentListener {

	BindBankCardWordContentListener(BindBankCardFragment fragment) {
		super(fragment.hintText);
	}
}
