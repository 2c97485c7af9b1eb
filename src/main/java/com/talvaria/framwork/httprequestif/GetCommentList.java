/*
 * Loads the comment list for one id. getCommentList posts p_Id and the stored auth token to the
 * comment-list path through the inherited executeRequest. The handler from
 * getFollowIndIdsRequestResponseHandler turns the reply into a list of P_CommentListItem values
 * for the registered listener, and it builds that list only when the server result code is
 * SUCCESS. One shared instance keeps one listener, which is read when each reply arrives.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_CommentListItemProto;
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
 * 
 * <p>Package: com.talvaria.framwork.httprequestif</p>
 * <p>File: GetCommentList.java</p>
 * <p>Description: 获取评论列表请求网络接口类</p>
 * <p>Encoding: UTF-8</p>
 *
 */
public class GetCommentList extends AbstractRequestIF {
	/**
	 * The list argument is null unless the code is SUCCESS_HAVE_NEW_DATA, in which case it holds
	 * at least one item.
	 */
	public interface GetCommentListRequestListener {
		public void onFinish(int resultCode,List<P_CommentListItemProto.P_CommentListItem> list);
	}

	private static final String LOG_TAG = "GetCommentList";

	private static GetCommentList FollowIndIdsRequestInstance = null;
	protected GetCommentListRequestListener requestListener;

	private GetCommentList(Context context) {
		super(context);
	}

	/**
	 * The first context passed in is kept. Later calls return the same object whatever context
	 * they pass.
	 */
	public static GetCommentList getInstance(Context context) {
		if (FollowIndIdsRequestInstance == null) {
			FollowIndIdsRequestInstance = new GetCommentList(
					context);
		}
		return FollowIndIdsRequestInstance;
	}

	public void getCommentList(int pid) {
		String wholePath = UrlPartPath.baseURL+UrlPartPath.getCommentListPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getFollowIndIdsRequestEntity(pid), getFollowIndIdsRequestResponseHandler());
	}

	protected HttpEntity getFollowIndIdsRequestEntity(int pid) {
		HttpEntity result = null;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The id goes out as decimal text in the form field p_Id, so 12 becomes "12".
			nameValuePairs.add(new BasicNameValuePair("p_Id",String.valueOf(pid)));
			nameValuePairs.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			// On UnsupportedEncodingException the method returns null, and getCommentList passes
			// that null on.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e("GetContributionsIF", "cannot create String entity", e);
		}
		return result;
	}

	protected AsyncHttpResponseHandler getFollowIndIdsRequestResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
			
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {

					List<P_CommentListItemProto.P_CommentListItem> ret = Factory.ParseGetCommentList(strResult);
					if (requestListener != null) {
						// An empty parsed list is reported as SUCCESS_HAVE_NOT_NEW_DATA with null,
						// not with the empty list, so the listener gets null in that case.
						if (ret.size() == 0) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									ret);
						}
					}
				} else if (parserResultCode ==NetWorkStatus.TOKEN_ERROR){
					// A token error shows the dialog and does not reach the listener. Other codes
					// arrive with a null list, and a failed request reports NetWorkStatus.ERROR.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public void setRequestListener(GetCommentListRequestListener requestListener) {
		this.requestListener = requestListener;
	}
}
