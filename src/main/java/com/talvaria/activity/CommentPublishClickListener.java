/*
 * Starts publishing a comment and also receives the result. onClick checks the activity's content
 * and sends it with the dynamic's id. onFinish hands the server's comment JSON and detailPosition
 * back to the caller as RESULT_CODE_NEW_COMMENT, then closes.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.CommentPublishRequest;
import com.talvaria.protobuf.M_CommentResultProto.M_CommentResult;
import com.talvaria.util.NetWorkStatus;

/**
 * 发表对动态（EXTRA_COMMENT_ID）的评论：空内容提示；成功后把返回的评论交回动态详情页并关闭。
 */
class CommentPublishClickListener implements View.OnClickListener, CommentPublishRequest.PublishListener {
	private final CommentPublishActivity activity;

	CommentPublishClickListener(CommentPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.content == null || activity.content.equals("")) {
			Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// The shared request gets this listener before publishing, so the reply arrives in
		// onFinish.
		CommentPublishRequest request = CommentPublishRequest.getInstance(activity);
		request.setListener(this);
		// When EXTRA_COMMENT_ID is missing, -1 is sent as the id.
		request.publish(activity.getIntent().getIntExtra("EXTRA_COMMENT_ID", -1), activity.content);
	}

	@Override
	public void onFinish(int code, M_CommentResult result, String json) {
		// Any code other than success leaves the screen open with a toast.
		if (code != NetWorkStatus.SUCCESS) {
			Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The raw JSON and detailPosition go back together, so the caller can tie the new comment
		// to the item it came from.
		Intent data = new Intent().putExtra(CommentPublishActivity.EXTRA_COMMENT_JSON_STRING, json)
				.putExtra("detail_position", activity.detailPosition);
		activity.setResult(CommentPublishActivity.RESULT_CODE_NEW_COMMENT, data);
		activity.finish();
	}
}
