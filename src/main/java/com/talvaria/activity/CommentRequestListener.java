/*
 * Hands each loaded comment page to ManagerCommentListActivity along with its adapter, then stops
 * the list's refresh animation.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.CommentListRequester;

import java.util.List;

/**
 * 评论列表返回：把这一页加到列表（出错时按空页处理，收起加载动画）。
 */
class CommentRequestListener implements CommentListRequester.CommentListListener {
	private final ManagerCommentListActivity activity;

	CommentRequestListener(ManagerCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, List list) {
		// The list is passed as received, null included. stopListRefresh runs whatever the code
		// is.
		activity.showComments(list, activity.commentAdapter);
		activity.stopListRefresh();
	}
}
