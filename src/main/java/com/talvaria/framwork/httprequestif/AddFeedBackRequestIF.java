package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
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
 * Sends the user's feedback: its type (1-based, as chosen in the spinner), text and contact.
 */
public class AddFeedBackRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "AddFeedBackRequestIF";
	protected AddFeedBackListener requestListener;
	private static AddFeedBackRequestIF requestInstance = null;

	private AddFeedBackRequestIF(Context context) {
		super(context);
	}

	public static AddFeedBackRequestIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new AddFeedBackRequestIF(context);
		}
		return requestInstance;
	}

	public void addFeedBack(int type, String suggestion, String contact) {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
				.append(UrlPartPath.addFeedBackPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(type, suggestion, contact), getResponseHandler());
	}

	protected HttpEntity getRequestEntity(int type, String suggestion, String contact) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("f_Type", String.valueOf(type)));
			params.add(new BasicNameValuePair("f_Content", suggestion));
			params.add(new BasicNameValuePair("f_Contact", contact));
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
				int resultCode = JSONParser.getInstance().ParserErrorCode(new String(response));
				if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else if (requestListener != null) {
					requestListener.onFinish(resultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}

	public void setRequestListener(AddFeedBackListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface AddFeedBackListener {
		/**
		 * 提交反馈完毕的回调函数
		 * @param resultCode 错误码，参见{@link NetWorkStatus}
		 */
		public void onFinish(int resultCode);
	}
}
