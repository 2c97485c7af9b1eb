/*
 * Asks the server to send a verification code to a mobile number and reports the parsed result
 * code to an optional listener. getInstance creates one instance lazily. requestGetPhoneCode
 * builds the form body and passes it, with a fresh response handler, to the inherited
 * executeRequest. The response changes no local state.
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

public class PhoneCodeRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "PhoneCodeRequestIF";
	private static PhoneCodeRequestIF phoneCodeRequestInstance = null;

	private PhoneCodeRequestIF(Context context) {
		super(context);
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static PhoneCodeRequestIF getInstance(Context context) {
		if (phoneCodeRequestInstance == null) {
			phoneCodeRequestInstance = new PhoneCodeRequestIF(context);
		}
		return phoneCodeRequestInstance;
	}

	/**
	 * muname is sent as the mobile field and way as its decimal string. No authSign token is
	 * included.
	 */
	public void requestGetPhoneCode(String muname, int way) {
		final String wholePath = UrlPartPath.baseURL
				+ UrlPartPath.getPhoneCodePath;

		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getPhoneCodeRequestEntity(muname, way),
				getPhoneCodeResponseHandler());
	}

	protected HttpEntity getPhoneCodeRequestEntity(String muname, int way) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile", muname));
			params.add(new BasicNameValuePair("way", String.valueOf(way)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		// Null when the form cannot be encoded.
		return entity;
	}

	protected AsyncHttpResponseHandler getPhoneCodeResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				// The body is decoded with the platform default charset.
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);

				// Every parsed code, success or not, goes straight to the listener; this handler
				// has no token-error handling.
				if (requestListener != null) {
					requestListener.onFinish(parserResultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// A network or HTTP failure reports ERROR.
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}

	// ///////////////////////////////////////////////////////////////////////////
	// PhoneCodeRequestListener
	// ///////////////////////////////////////////////////////////////////////////
	public interface PhoneCodeRequestListener {
		/**
		 * resultCode is the parsed server code, or NetWorkStatus.ERROR on failure.
		 */
		public void onFinish(int resultCode);
	}

	protected PhoneCodeRequestListener requestListener;

	public void setRequestListener(PhoneCodeRequestListener requestListener) {
		this.requestListener = requestListener;
	}

}
