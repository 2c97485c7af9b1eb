/*
 * Click listener that only finishes BackPlanActivity.
 */
package com.talvaria.activity;

import android.view.View;

/**
 * 回款计划页的“撤销”：关闭本页。
 */
class PlanClickListener implements View.OnClickListener {
	private final BackPlanActivity activity;

	PlanClickListener(BackPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
