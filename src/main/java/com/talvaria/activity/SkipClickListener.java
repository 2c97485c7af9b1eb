package com.talvaria.activity;

/**
 * "跳过，先去我的帐户查看": the same as the account link.
 */
class SkipClickListener extends AccountClickListener {

	SkipClickListener(BuySuccessActivity activity) {
		super(activity);
	}
}
