/*
 * Posts a comment on a trend item by its c_Id. It reports the new comment count together with the
 * parsed comment, using CommentListRequester.parseComment for the nested comment object. The
 * shared instance from getInstance holds the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.M_CommentResultProto.M_CommentResult;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 评论一条动态：返回新的评论数和刚发表的评论（原样的JSON一并给出）。
 */
public class CommentPublishRequest extends FormRequest {
	private static CommentPublishRequest requestInstance = null;
	protected PublishListener listener;

	private CommentPublishRequest(Context context) {
		super(context);
	}

	public static CommentPublishRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CommentPublishRequest(context);
		}
		return requestInstance;
	}

	public void setListener(PublishListener listener) {
		this.listener = listener;
	}

	public void publish(int commentId, String comment) {
		post(UrlPartPath.baseURL + UrlPartPath.trendAddCommentPath, "c_Id", String.valueOf(commentId), "c_CommentDetail", comment);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		if (code != NetWorkStatus.SUCCESS || data == null || data.optJSONObject("comment") == null) {
			// A SUCCESS answer without a comment object is turned into NetWorkStatus.ERROR, so a
			// listener never sees SUCCESS with a null result. Other codes pass through unchanged,
			// with null result and json.
			listener.onFinish(code == NetWorkStatus.SUCCESS ? NetWorkStatus.ERROR : code, null, null);
			return;
		}
		M_CommentResult result = new M_CommentResult().setCCommentNum(data.optInt("c_CommentNum"))
				.setComment(CommentListRequester.parseComment(data.optJSONObject("comment")));
		// json is the whole data object as text, including both c_CommentNum and comment, for
		// callers that keep the raw answer.
		listener.onFinish(code, result, data.toString());
	}

	public interface PublishListener {
		/** code 为0时 result 与 json 有值 */
		public void onFinish(int code, M_CommentResult result, String json);
	}
}
