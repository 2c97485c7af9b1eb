package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a comment on a product and hands back the comment as the server stored it.
 */
public class AddCommentRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "AddCommentRequestIF";
	protected AddCommentListener requestListener;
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
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
				.append(UrlPartPath.addCommentPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(p_Id, commentDetail), getResponseHandler());
	}

	protected HttpEntity getRequestEntity(int p_Id, String commentDetail) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
			params.add(new BasicNameValuePair("c_CommentDetail", commentDetail));
			params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		return entity;
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int resultCode = Factory.ParserErrorCode(strResult);
				if (resultCode == NetWorkStatus.SUCCESS) {
					P_CommentListItem item = Factory.ParseAddComment(strResult);
					// A reply without the comment counts as a failed post.
					if (requestListener != null) {
						requestListener.onFinish(item != null ? NetWorkStatus.SUCCESS
								: NetWorkStatus.ERROR, item);
					}
				} else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else if (requestListener != null) {
					requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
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
