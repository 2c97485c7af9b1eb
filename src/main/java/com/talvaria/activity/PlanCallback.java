/*
 * Passes a returned repayment-plan page to showPlan with the activity's adapter, then stops the
 * refresh indicators. The code is not checked, so a failed request also ends the refresh.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.PlanRequest;
import com.talvaria.protobuf.P_ReturnPlanDetailProto.P_ReturnPlanDetail;

/**
 * 回款计划返回：显示这一页，再收起下拉和加载更多。
 */
class PlanCallback implements PlanRequest.PlanListener {
	private final BackPlanActivity activity;

	PlanCallback(BackPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, P_ReturnPlanDetail detail) {
		activity.showPlan(detail, activity.adapter);
		activity.stopRefreshing();
	}
}
