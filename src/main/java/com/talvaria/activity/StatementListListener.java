package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.CapitalListRequest;

import java.util.List;

/**
 * A page of the capital statement arrived (an empty list on failure).
 */
class StatementListListener implements CapitalListRequest.CapitalListListener {
	private final StatementActivity activity;

	StatementListListener(StatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, List records) {
		activity.finishRefreshing();
		activity.onDataLoaded(records, activity.adapter);
	}
}
