/*
 * Loads the trend detail and acts as the loader's listener for both the detail and the thumbs-up
 * toggle. run registers this object and then asks for the detail. onDetailLoaded fills the comment
 * and thumbs-up fragments, the two counts and the user's own status. onThumbsUpFinish flips that
 * status after a toggle and updates the list and the count.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.framwork.loader.TrendDetailLoader;
import com.talvaria.protobuf.M_MessageDetailProto.M_MessageDetail;
import com.talvaria.protobuf.M_ThumbsUpResultProto.M_ThumbsUpResult;

/**
 * 动态正文的初始化：取动态详情，把评论和点赞的人交给两个fragment，并更新赞数、评论数和我的点赞状态。
 * 它也是loader的监听者，点赞/取消点赞的结果同样在这里处理。
 */
class TrendDetailInitRunnable implements Runnable, TrendDetailLoader.TrendDetailListener {
	private final TrendDetailActivity activity;

	TrendDetailInitRunnable(TrendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Without a loader nothing is requested and the screen keeps its empty state.
		if (activity.trendDetailLoader != null) {
			activity.trendDetailLoader.setListener(this);
			activity.trendDetailLoader.loadDetail(activity.commentId);
		}
	}

	@Override
	public void onDetailLoaded(int resultCode, M_MessageDetail detail) {
		// Nothing is filled when the detail or commentFragment is null; thumbsUpListFragment is
		// used as set alongside commentFragment.
		if (detail == null || activity.commentFragment == null) {
			return;
		}
		activity.commentFragment.setComments(detail.getCommentListList());
		activity.thumbsUpListFragment.setThumbsUps(detail.getThumbsUpListList());
		activity.thumbsUpStatus = detail.getMythumbsUpStatus();
		activity.thumbsUpOrNot(activity.thumbsUpStatus);
		activity.updateThumUpCount(detail.getCThumbsUpNUM());
		activity.updateCommentCount(detail.getCCommentNum());
	}

	@Override
	public void onThumbsUpFinish(int resultCode, M_ThumbsUpResult result) {
		if (activity.commentFragment == null) {
			return;
		}
		if (result == null) {
			Toast.makeText(activity, "操作失败，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		// The reply does not carry the new status, so it is flipped locally: 1 becomes 0, and 0 or
		// any other value becomes 1.
		activity.thumbsUpStatus = activity.thumbsUpStatus == 1 ? 0 : 1;
		activity.thumbsUpOrNot(activity.thumbsUpStatus);
		activity.updateThumUpCount(result.getCThumbsUpNum());
		// After a like the returned entry is added; after an unlike the entry with that entry's
		// user id is removed.
		if (activity.thumbsUpStatus == 1) {
			activity.thumbsUpListFragment.addThumbsUp(result.getThumbsUp());
		} else {
			activity.thumbsUpListFragment.removeThumbsUp(result.getThumbsUp().getUserInfo().getUserId());
		}
	}
}
