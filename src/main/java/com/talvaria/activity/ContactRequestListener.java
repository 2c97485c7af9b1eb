/*
 * Receives a page of contacts for SelectTheContactActivity, gives each one its index letter, and
 * then shows the page.
 */
package com.talvaria.activity;

import com.talvaria.framwork.user.UserPageRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * 联系人一页返回后：算出索引字母，再加入列表显示
 */
class ContactRequestListener implements UserPageRequest.UserListListener {
	private final SelectTheContactActivity activity;

	ContactRequestListener(SelectTheContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<User_Info> users) {
		// A null static uiList or adapter means the screen is gone, and the result is dropped.
		if (SelectTheContactActivity.uiList == null || activity.adapter == null) {
			return;
		}
		if (users != null) {
			// A null page skips the letters but is still passed on to showContacts.
			activity.fillSortLetters(users);
		}
		activity.showContacts(users, activity.adapter);
	}
}
