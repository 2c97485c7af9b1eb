/*
 * Adds nothing to RechargeSkipClickListener; it only narrows the constructor to
 * RegistSuccessActivity.
 */
package com.talvaria.activity;

/**
 * 注册成功页“以后再说”：进入首页并关闭本页。
 */
class RegistSuccessSkipListener extends RechargeSkipClickListener {

	RegistSuccessSkipListener(RegistSuccessActivity activity) {
		super(activity);
	}
}
