/*
 * Same behaviour as RewardLinkClickListener, typed for RegistSuccessActivity.
 */
package com.talvaria.activity;

/**
 * 注册成功页“跳过，先去我的奖励查看”：打开我的奖励（优惠券）并关闭本页。
 */
class RegistSuccessViewRewardListener extends RewardLinkClickListener {

	RegistSuccessViewRewardListener(RegistSuccessActivity activity) {
		super(activity);
	}
}
