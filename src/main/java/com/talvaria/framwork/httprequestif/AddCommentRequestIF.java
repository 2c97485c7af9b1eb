/*
 * A single shared request that posts a product id and comment text to addCommentPath. On reply, a
 * token error or an absent listener ends the handling. Otherwise a successful reply is parsed by
 * JSONParser.ParseAddComment, and the listener gets the code with the parsed comment or null.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a comment on a product and hands back the comment as the server stored it.
 */
public class AddCommentRequestIF extends FormRequest {
	protected AddCommentListener requestListener;
	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static AddCommentRequestIF requestInstance = null;

	private AddCommentRequestIF(Context context) {
		super(context);
	}

	public static AddCommentRequestIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new AddCommentRequestIF(context);
		}
		return requestInstance;
	}

	public void addComment(int p_Id, String commentDetail) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The id is sent as a decimal string, so 42 becomes "42".
		params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
		params.add(new BasicNameValuePair("c_CommentDetail", commentDetail));
		post(UrlPartPath.baseURL + UrlPartPath.addCommentPath, params, new Answer() {
			@Override
			public void onAnswer(int resultCode, String strResult) {
				if (resultCode == NetWorkStatus.TOKEN_ERROR || requestListener == null) {
					return;
				}
				// A reply without the comment counts as a failed post.
				P_CommentListItem item = resultCode == NetWorkStatus.SUCCESS
						? JSONParser.getInstance().ParseAddComment(strResult) : null;
				// Worked case: SUCCESS with an unparseable body reports ERROR and null, while any
				// non-success code is passed on as it came, also with null.
				requestListener.onFinish(item == null && resultCode == NetWorkStatus.SUCCESS
						? NetWorkStatus.ERROR : resultCode, item);
			}
		});
	}

	public void setRequestListener(AddCommentListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface AddCommentListener {
		/**
		 * 评论完毕的回调函数
		 * @param resultCode 错误码，参见{@link NetWorkStatus}
		 * @param item 新添加的评论，失败时为null
		 */
		public void onFinish(int resultCode, P_CommentListItem item);
	}
}
