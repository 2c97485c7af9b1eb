/*
 * Posts trend-detail and thumbs-up requests, turns each JSON reply into a proto object, and passes
 * it to one shared listener. Both requests go through post with a DataHandler. Failures arrive in
 * onError, which uses a flag set by the most recent request to choose the callback. Because the
 * instance and its flag are shared, starting a detail load while a thumbs-up is still pending
 * changes which callback a later error reaches.
 */
package com.talvaria.framwork.loader;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.protobuf.M_MessageDetailProto.M_MessageDetail;
import com.talvaria.protobuf.M_ThumbsUpResultProto.M_ThumbsUpResult;
import com.talvaria.util.UrlPartPath;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态正文：取动态详情（评论和点赞的人），点赞与取消点赞
 */
public class TrendDetailLoader extends SocialRequest {
	private static TrendDetailLoader requestInstance = null;

	private TrendDetailListener requestListener;
	/** 最近一次请求的种类，出错时告诉监听者 */
	private boolean thumbsUpRequest;

	private TrendDetailLoader(Context context) {
		super(context);
	}

	/**
	 * The instance is created on the first call. Later calls return that same object and ignore
	 * the context they pass.
	 */
	public static TrendDetailLoader getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new TrendDetailLoader(context);
		}
		return requestInstance;
	}

	public void setListener(TrendDetailListener listener) {
		requestListener = listener;
	}

	public void loadDetail(int cId) {
		// Set before posting, so that an error is reported through onDetailLoaded.
		thumbsUpRequest = false;
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("c_Id", String.valueOf(cId)));
		post(UrlPartPath.trendDetailPath, params, new DataHandler() {
			@Override
			public void onData(String strResult) throws Exception {
				// getJSONObject throws when data is absent, so such a reply leaves onData with an
				// exception and never reaches the listener from here. Each optInt field defaults
				// to 0.
				JSONObject data = new JSONObject(strResult).getJSONObject("data");
				M_MessageDetail detail = new M_MessageDetail();
				detail.setCID(data.optInt("c_Id"));
				detail.setMessageDetail(data.optString("c_Detail"));
				detail.setMythumbsUpStatus(data.optInt("c_MythumbsUpStatus"));
				detail.setCThumbsUpNUM(data.optInt("c_ThumbsUpNum"));
				detail.setCCommentNum(data.optInt("c_CommentNum"));
				JSONArray comments = data.optJSONArray("c_CommentList");
				// A missing list leaves the detail without entries instead of failing.
				for (int i = 0; comments != null && i < comments.length(); i++) {
					detail.addCommentList(SocialParser.parseComment(comments.getJSONObject(i)));
				}
				JSONArray thumbsUps = data.optJSONArray("c_ThumbsUpList");
				for (int i = 0; thumbsUps != null && i < thumbsUps.length(); i++) {
					detail.addThumbsUpList(SocialParser.parseThumbsUp(thumbsUps.getJSONObject(i)));
				}
				if (requestListener != null) {
					// 0 is passed as the success code, which is the only code for which detail is
					// set.
					requestListener.onDetailLoaded(0, detail);
				}
			}
		});
	}

	/**
	 * @param add true点赞，false取消点赞
	 */
	public void thumbsUp(int cId, boolean add) {
		// Set before posting, so that an error is reported through onThumbsUpFinish.
		thumbsUpRequest = true;
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("c_Id", String.valueOf(cId)));
		// add picks either the thumbs-up path or the cancel path. Both replies have the same shape
		// and are parsed by the same handler.
		post(add ? UrlPartPath.trendThumbsUpPath : UrlPartPath.trendCancelThumbsUpPath, params, new DataHandler() {
			@Override
			public void onData(String strResult) throws Exception {
				JSONObject data = new JSONObject(strResult).getJSONObject("data");
				M_ThumbsUpResult result = new M_ThumbsUpResult();
				result.setCThumbsUpNum(data.optInt("c_ThumbsUpNum"));
				// Unlike the count, the thumbsUp object is required: getJSONObject throws when it
				// is absent.
				result.setThumbsUp(SocialParser.parseThumbsUp(data.getJSONObject("thumbsUp")));
				if (requestListener != null) {
					requestListener.onThumbsUpFinish(0, result);
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		if (requestListener == null) {
			return;
		}
		// The error code does not say which request failed, so the callback is chosen from the
		// most recent request kind.
		if (thumbsUpRequest) {
			requestListener.onThumbsUpFinish(code, null);
		} else {
			requestListener.onDetailLoaded(code, null);
		}
	}

	public interface TrendDetailListener {
		/** code为0时detail有值 */
		public void onDetailLoaded(int resultCode, M_MessageDetail detail);

		/** code为0时result有值：新的点赞数和点赞人（我） */
		public void onThumbsUpFinish(int resultCode, M_ThumbsUpResult result);
	}
}
