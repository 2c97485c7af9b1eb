/*
 * Opens ActivityHelpCenter when the card entry page's title is tapped.
 */
package com.talvaria.fragment;

/**
 * 打开帮助中心（支持的银行列表）
 */
class BindBankCardTitleClickListener extends BindBankCardIconClickListener {

	BindBankCardTitleClickListener(BindBankCardFragment fragment) {
		super(fragment);
	}
}
