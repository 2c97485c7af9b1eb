/*
 * Unhooks and forgets CardManageFragment's bound-card list request; a second run finds the field
 * null and does nothing.
 */
package com.talvaria.fragment;

/**
 * 离开时解除绑卡列表请求的监听，使迟到的回复不再回到本页
 */
class CardManageDetachTask implements Runnable {
	private final CardManageFragment fragment;

	CardManageDetachTask(CardManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.sinaPayBindingListRequest != null) {
			fragment.sinaPayBindingListRequest.setListener(null);
			fragment.sinaPayBindingListRequest = null;
		}
	}
}
