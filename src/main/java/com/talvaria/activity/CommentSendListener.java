/*
 * Sends a comment about the user shown in ManagerCommentListActivity. On success, the returned
 * item goes to the top of the same commentList that the adapter displays.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.CommentListRequester;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.util.NetWorkStatus;

/**
 * 发送对该用户的评论：空内容提示；成功后清空输入框、收起键盘、把评论放到列表最上面。
 */
class CommentSendListener implements View.OnClickListener, CommentListRequester.SendListener {
	private final ManagerCommentListActivity activity;

	CommentSendListener(ManagerCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so input of spaces only counts as empty.
		String comment = activity.inputEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Sent through the application-scoped requester with this object as the callback, so
		// onSent handles the reply.
		CommentListRequester.getInstance(activity.getApplication()).send(activity.userId, comment, this);
	}

	@Override
	public void onSent(int code, P_CommentListItem comment) {
		// The reply can arrive after the screen closed or before commentList exists; in either
		// case nothing is updated.
		if (activity.isFinishing() || activity.commentList == null) {
			return;
		}
		// A success code that comes without a comment item is also treated as a failure.
		if (code != NetWorkStatus.SUCCESS || comment == null) {
			Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.inputEdit.setText("");
		activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		// Inserting at 0 puts the newest comment first. The empty-state layout is hidden because
		// the list now has at least one item.
		activity.commentList.add(0, comment);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.commentAdapter.notifyDataSetChanged();
		Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
	}
}
