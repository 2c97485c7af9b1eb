/*
 * Requests one page of trends posted by one user and hands the parsed list to a single listener.
 * No cache is involved: each page is fetched and delivered as is. A failure shows only as a null
 * list, so the listener never sees the error code.
 */
package com.talvaria.framwork.request;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.util.UrlPartPath;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 某个用户发布的动态，按页请求
 */
public class MessageListRequest extends SocialRequest {
	private static MessageListRequest requestInstance = null;

	private ComplainListener requestListener;

	private MessageListRequest(Context context) {
		super(context);
	}

	public static MessageListRequest getInstance(Context context) {
		// The instance is created on the first call. Later calls return that same object and
		// ignore the context they pass.
		if (requestInstance == null) {
			requestInstance = new MessageListRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ComplainListener listener) {
		requestListener = listener;
	}

	/**
	 * @param userId 动态发布人的id
	 * @param page 从1开始
	 */
	public void request(String userId, int pageSize, int page) {
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("u_Id", userId));
		params.add(new BasicNameValuePair("count", String.valueOf(pageSize)));
		// count and page are sent as decimal text.
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		post(UrlPartPath.trendUserListsPath, params, new DataHandler() {
			@Override
			public void onData(String strResult) {
				if (requestListener != null) {
					// The whole reply is parsed into message items. The result code is not passed
					// on.
					requestListener.onCompliete(SocialParser.parseMessageItems(strResult));
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		// The error code is dropped here. A null list is the only sign of failure.
		if (requestListener != null) {
			requestListener.onCompliete(null);
		}
	}

	public interface ComplainListener {
		/**
		 * @param list List&lt;M_MessageListItem&gt;，出错时为null
		 */
		public void onCompliete(List list);
	}
}
