/*
 * Feeds each batch of items from the list cache into MessageListOfFriendsActivity and updates the
 * refresh state and empty view.
 */
package com.talvaria.activity;

import com.talvaria.framwork.listcashe.ComListCache;
import com.talvaria.framwork.listcashe.ComListRequestListener;

import java.util.List;

/**
 * 缓存交来一段动态：刷新时先清空列表，再追加显示，并停止下拉/上拉的提示
 */
class MessageRequestListener implements ComListRequestListener {
	private final MessageListOfFriendsActivity activity;

	MessageRequestListener(MessageListOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestResult(int status, int loadType, List items) {
		if (activity.messageAdapter == null) {
			return;
		}
		// The list is cleared on refresh only when new items arrived, so an empty refresh or one
		// that returns null keeps the old rows on screen.
		if (loadType == ComListCache.REFRESH_SCROLLER && items != null && items.size() > 0) {
			MessageListOfFriendsActivity.uiList.clear();
		}
		activity.showMessages(items, activity.messageAdapter);
		// The pull-to-refresh and load-more indicators stop whatever the status.
		activity.stopRefreshing();
		// The empty layout is shown when no rows are listed; it is never hidden here.
		if (activity.messageAdapter.getCount() == 0) {
			activity.emptyLayout.setVisibility(android.view.View.VISIBLE);
		}
	}
}
