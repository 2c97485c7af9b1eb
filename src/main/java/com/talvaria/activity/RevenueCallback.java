/*
 * Unwraps the revenue item list and passes it with the adapter to onRevenueLoaded. A null
 * revenueInfo becomes a null list, and errorCode is not read.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ProductRevenueRequestIF;
import com.talvaria.protobuf.P_RevenueInfoProto.P_RevenueInfo;

/**
 * 累计收益列表的结果：交给页面显示（出错时按无数据显示）
 */
class RevenueCallback implements ProductRevenueRequestIF.ProductRevenueRequestListener {
	private final AccumulateEearningsActivity activity;

	RevenueCallback(AccumulateEearningsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int errorCode, P_RevenueInfo revenueInfo) {
		activity.onRevenueLoaded(revenueInfo == null ? null : revenueInfo.getPRevenueItemList(), activity.adapter);
	}
}
