/*
 * Adds each returned history page through onHistoryLoaded, then stops the refresh indicators.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.NetValueHistoryRequest;

import java.util.List;

/**
 * 历史净值返回：加到列表，再收起下拉和加载更多。
 */
class NetValueHistoryCallback implements NetValueHistoryRequest.NetValueHistoryListener {
	private final ActivityNetValueHistory activity;

	NetValueHistoryCallback(ActivityNetValueHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, List list) {
		activity.onHistoryLoaded(list, activity.historyAdapter);
		// The code is not checked, so the indicators stop after a failed request too.
		activity.stopRefreshing();
	}
}
