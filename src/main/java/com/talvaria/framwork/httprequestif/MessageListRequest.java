/*
 * Fetches system notices through SocialRequest. request posts to the notice path with the base
 * params, and the DataHandler passes the answer text to SocialParser.parsePushMessages, reporting
 * code 0 with the parsed list. Failures come through onError with their code and a null list.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.protobuf.PushMessageInfoProto.PushMessageInfo;
import com.talvaria.util.UrlPartPath;

import java.util.List;

/**
 * 系统通知列表，取过的通知在服务器上记为已读
 */
public class MessageListRequest extends SocialRequest {
	private static MessageListRequest requestInstance = null;

	private MessageListListener requestListener;

	private MessageListRequest(Context context) {
		super(context);
	}

	public static MessageListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new MessageListRequest(context);
		}
		return requestInstance;
	}

	public void setListener(MessageListListener listener) {
		requestListener = listener;
	}

	public void request() {
		post(UrlPartPath.noticeListsPath, params(), new DataHandler() {
			@Override
			public void onData(String strResult) {
				if (requestListener != null) {
					requestListener.onFinish(0, SocialParser.parsePushMessages(strResult));
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		// The listener is read when the error arrives; with none set, the error is dropped.
		if (requestListener != null) {
			requestListener.onFinish(code, null);
		}
	}

	public interface MessageListListener {
		/** messages出错时为null */
		public void onFinish(int resultCode, List<PushMessageInfo> messages);
	}
}
