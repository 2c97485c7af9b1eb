/*
 * Opens the tapped row of the activity centre in RedpaketsWebViewActivity, passing the row's H5
 * URL and title as intent extras.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;

/**
 * 活动中心点一行：在活动页面（RedpaketsWebViewActivity）打开该活动
 */
class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	private final ActivityCenterActivity activity;

	ActivityItemClickListener(ActivityCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// XListView的列表头占第0行
		int index = position - 1;
		// Positions outside activityList after the header shift are ignored. For example, tapping
		// the header gives position 0, which becomes index -1, so nothing opens; a position past
		// the last entry is dropped the same way.
		if (index < 0 || index >= activity.activityList.size()) {
			return;
		}
		// activityList holds untyped entries, so this cast relies on it containing only
		// ActivityShareData.
		ActivityShareData item = (ActivityShareData) activity.activityList.get(index);
		Intent intent = new Intent(activity, RedpaketsWebViewActivity.class);
		intent.putExtra("extra_url_str", item.getH5Url());
		intent.putExtra("p_name", item.getTitle());
		activity.startActivity(intent);
	}
}
