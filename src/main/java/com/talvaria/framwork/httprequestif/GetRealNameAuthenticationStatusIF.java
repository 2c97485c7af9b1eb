/*
 * Asks the server for the current user's real-name authentication status and passes an integer
 * status to the registered listener. Only the stored token is sent. As with the other request
 * classes, one shared instance holds one listener; getRealNameAuthenticationStatusIF starts the
 * call and the handler maps the reply to a result code.
 */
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
 * 获取实名认证状态
 */
public class GetRealNameAuthenticationStatusIF extends AbstractRequestIF {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "GetRealNameAuthenticationStatusIF";

	/** Instance */
	private static GetRealNameAuthenticationStatusIF requestInstance = null;

	protected GetRealNameAuthenticationStatusIFListener requestListener;

	private GetRealNameAuthenticationStatusIF(Context context) {
		super(context);
	}

	/**
	 * The first Context creates the instance and is reused; later arguments have no effect.
	 */
	public static GetRealNameAuthenticationStatusIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetRealNameAuthenticationStatusIF(context);
		}
		return requestInstance;
	}

	/**
	 * 获取用户实名认证状态
	 */
	public void getRealNameAuthenticationStatusIF() {
		String path = UrlPartPath.baseURL + UrlPartPath.getRealNameAuthenticationStatusPath;
		executeRequest(getAsyncHttpClient(), path, getRequestHeaders(),
				getUserInfoRequestEntity(), getUserInfoRequestResponseHandler());
	}

	/**
	 * The form carries only authSign, so the server must identify the user from the token alone.
	 */
	protected HttpEntity getUserInfoRequestEntity() {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("GetUserInfoIF", "cannot create String entity", e);
		}
		return entity;
	}

	protected AsyncHttpResponseHandler getUserInfoRequestResponseHandler() {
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
				// On SUCCESS the listener gets NetWorkStatus.NETWORK_SUCCESS, not SUCCESS, along
				// with the parsed status. Callers must therefore compare resultCode against
				// NETWORK_SUCCESS.
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					// 取数据
					int result = Factory
							.ParseGetRealNameAuthenticationStatus(strResult);
					if (requestListener != null) {
						requestListener.onFinish(
								NetWorkStatus.NETWORK_SUCCESS, result);
					}
					return;
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else {
					if (requestListener != null) {
						// Other codes report 0 as the status. Check resultCode before trusting a
						// 0.
						requestListener.onFinish(parserResultCode, 0);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					// A transport failure also delivers 0 as the status, paired with ERROR.
					requestListener.onFinish(NetWorkStatus.ERROR, 0);
				}
			}
		};
	}

	public void setRequestListener(
			GetRealNameAuthenticationStatusIFListener listener) {
		requestListener = listener;
	}

	/**
	 * result is the parsed status only when resultCode is NETWORK_SUCCESS; otherwise it is 0.
	 */
	public interface GetRealNameAuthenticationStatusIFListener {
		/**
		 * @param resultCode
		 *            结果码
		 */
		public void onFinish(int resultCode, int result);
	}

}
