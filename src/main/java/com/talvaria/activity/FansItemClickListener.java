/*
 * Reuses UserItemClickListener's row handling unchanged for the fans list.
 */
package com.talvaria.activity;

/**
 * 粉丝列表中点一行：打开他的会员资料
 */
class FansItemClickListener extends UserItemClickListener {
	FansItemClickListener(ActivityFans activity) {
		super(activity);
	}
}
