/*
 * Forwards each loaded page of activities, or null on error, to ActivityCenterActivity together
 * with its current adapter.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ActivityListRequest;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;

import java.util.List;

/**
 * 活动列表的一页返回后交给ActivityCenterActivity；出错时交null
 */
class ActivityListCallback implements ActivityListRequest.ActivityListListener {
	private final ActivityCenterActivity activity;

	ActivityListCallback(ActivityCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<ActivityShareData> activities) {
		// 页面已销毁（adapter已置空）时不再更新
		if (activity.activityAdapter != null) {
			// The adapter that was just checked for null is passed along, so the page is put into
			// that same adapter.
			activity.onActivityListLoaded(activities, activity.activityAdapter);
		}
	}
}
