/*
 * Links a third-party platform account to an existing account. relateAccount builds a UTF-8 form
 * with the account, the encoded password, the platform type and the third-party user id, and sends
 * it with the client and headers from AbstractRequestIF. On a SUCCESS reply the handler stores the
 * login result through JSONParser as a third-party login, then reports a single result code to the
 * listener.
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
 * 把第三方平台账号关联到已有账号：发送账号、加密后的密码、平台类型和第三方用户ID；成功时像登录一样保存token和用户信息。
 */
public class RelateAccountRequest extends AbstractRequestIF {
	private static final String LOG_TAG = "RelateAccountRequest";
	private static RelateAccountRequest requestInstance = null;

	private RelateAccountRequest(Context context) {
		super(context);
	}

	public static RelateAccountRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new RelateAccountRequest(context);
		}
		return requestInstance;
	}

	public void relateAccount(String account, String password, int platformType, String userId) {
		final String wholePath = UrlPartPath.baseURL + UrlPartPath.relateAccountPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(account, password, platformType, userId), getResponseHandler());
	}

	/**
	 * Returns null if UTF-8 is reported as unsupported, after logging; a null user id is sent as
	 * an empty string so the field is always present.
	 */
	protected HttpEntity getRequestEntity(String account, String password, int platformType, String userId) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("muname", account));
			params.add(new BasicNameValuePair("mupass", passwordEncode(password)));
			params.add(new BasicNameValuePair("way", String.valueOf(platformType)));
			params.add(new BasicNameValuePair("user_id", userId == null ? "" : userId));
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		return entity;
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				// The server's error code decides the outcome; the body is parsed again below only
				// when that code is SUCCESS.
				int resultCode = Factory.ParserErrorCode(strResult);
				// 关联成功即以该账号登录，token和用户信息按第三方登录保存
				if (resultCode == NetWorkStatus.SUCCESS
						&& !Factory.ParserLoginOrRegisterData(context, strResult, true)) {
					// A reply that says SUCCESS but whose user data could not be saved is reported
					// as USER_INFO_IS_NULL, so the listener never treats an unsaved login as
					// success.
					resultCode = NetWorkStatus.USER_INFO_IS_NULL;
				}
				if (requestListener != null) {
					requestListener.onFinish(resultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					// Transport failures carry no server code and always map to ERROR.
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}

	public interface RelateAccountListener {
		public void onFinish(int resultCode);
	}

	protected RelateAccountListener requestListener;

	public void setRequestListener(RelateAccountListener requestListener) {
		this.requestListener = requestListener;
	}
}
