/*
 * Opens DarkViewActivity with the extra "webviewid" set to 2; which page loads depends on how
 * DarkViewActivity reads that number.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 风险管理页底部：打开《投资风险告知书》网页（DarkViewActivity 的 webviewid 2）。
 */
class RiskFooterClickListener implements View.OnClickListener {
	private final RiskManagementActivity activity;

	RiskFooterClickListener(RiskManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, DarkViewActivity.class).putExtra("webviewid", 2));
	}
}
