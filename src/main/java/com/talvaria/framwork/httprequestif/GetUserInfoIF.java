/*
 * Loads profile data for the current user, or for another user by ID, and hands it to one
 * registered listener. requestUserInfo builds the form, adding user_id only when it is non-empty.
 * The handler maps the reply to SUCCESS_HAVE_NEW_DATA, SUCCESS_HAVE_NOT_NEW_DATA, the server's own
 * code, or ERROR. The single shared instance and its listener are reused by every caller.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;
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
 * 获取用户信息
 */
public class GetUserInfoIF extends AbstractRequestIF {

	/** LOG tag */
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "GetUserInfoIF";

	/** Instance */
	private static GetUserInfoIF requestInstance = null;

	protected GetUserInfoRequestListener requestListener;

	private GetUserInfoIF(Context context) {
		super(context);
	}

	/**
	 * @param context
	 *            Activity
	 * @return GetUserInfoIF
	 */
	public static GetUserInfoIF getInstance(Context context) {
		// The Context from the first call is kept for token lookup and dialogs; later ones are
		// ignored.
		if (requestInstance == null) {
			requestInstance = new GetUserInfoIF(context);
		}
		return requestInstance;
	}

	/**
	 * @param user_id
	 *            ""表示自己 , 身份ID
	 */
	public void requestUserInfo(String user_id) {
		String path = UrlPartPath.baseURL + UrlPartPath.userInfoPath;
		executeRequest(getAsyncHttpClient(), path, getRequestHeaders(),
				getUserInfoRequestEntity(user_id),
				getUserInfoRequestResponseHandler());
	}

	protected HttpEntity getUserInfoRequestEntity(String user_id) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// An empty user_id leaves the parameter out, so the form holds authSign only. Null is
			// not accepted, because equals would throw NullPointerException.
			if (!user_id.equals("")) {
				params.add(new BasicNameValuePair("user_id", user_id));
			}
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
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					// 取数据
					User_InfoProto.User_Info userInfo = Factory.ParseUserInfo(strResult);

					if (requestListener != null) {
						// A SUCCESS reply whose body parses to null reports
						// SUCCESS_HAVE_NOT_NEW_DATA and passes null. Any parsed user reports
						// SUCCESS_HAVE_NEW_DATA.
						if (userInfo == null) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									userInfo);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									userInfo);
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// Token errors open the relogin dialog without notifying the listener.
					showDialog(context);
				} else {
					if (requestListener != null) {
						// Any other server code is passed through unchanged, with null user info.
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					// Network failures report ERROR and null whatever the HTTP status.
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	/**
	 * Replaces any earlier listener, so only the latest caller is notified.
	 */
	public void setRequestListener(GetUserInfoRequestListener listener) {
		requestListener = listener;
	}

	public interface GetUserInfoRequestListener {
		/**
		 * @param resultCode
		 *            结果码
		 * @param userInfo
		 *            用户信息
		 */
		public void onFinish(int resultCode, User_InfoProto.User_Info userInfo);
	}

}
