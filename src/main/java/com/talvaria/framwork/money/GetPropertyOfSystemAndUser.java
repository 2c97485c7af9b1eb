/*
 * Fetches an S_Vitality record parsed from the server reply and reports it to one listener. A
 * caller gets the shared instance from getInstance, registers a listener, then calls
 * getPropertyOfSystemAndUser. That call joins the base URL and path, builds a form body carrying
 * only the token, creates a new response handler and passes all three to executeRequest. The
 * reply's result code becomes a single onFinish call, except a token error, which shows a dialog
 * and leaves the listener uncalled.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.S_VitalityProto;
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
 * @typename GetPropertyOfSystemAndUser
 * @description  取得系统活力值和当前用户账户中的活力值
 */
public class GetPropertyOfSystemAndUser extends AbstractRequestIF {

	private static final String LOG_TAG = "GetPropertyOfSystemAndUser";

	/**
	 * Built on the first getInstance call and kept for the life of the process; later Context
	 * arguments have no effect.
	 */
	private static GetPropertyOfSystemAndUser requestInstance = null;

	protected GetPropertyOfSystemAndUserRequestListener requestListener;

	private GetPropertyOfSystemAndUser(Context context) {
		super(context);
	}

	public static GetPropertyOfSystemAndUser getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetPropertyOfSystemAndUser(context);
		}
		return requestInstance;
	}

	public void getPropertyOfSystemAndUser() {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL)).append(UrlPartPath.getPropertyOfSystemAndUserPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getRequestEntity(), getResponseHandler());
	}

	/**
	 * Sends one form field, authSign, with the stored token; an UnsupportedEncodingException is
	 * only logged, and the method then returns null.
	 */
	protected HttpEntity getRequestEntity() {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> entitylist = new ArrayList<NameValuePair>();
			String token;
			token = JSONParser.getInstance().getToken(context);

			entitylist.add(new BasicNameValuePair("authSign", token));

			entity = new UrlEncodedFormEntity(entitylist);
		} catch (UnsupportedEncodingException e) {
			Log.e("ForgetGuesturePassWordIF", "cannot create String entity", e);
		}

		return entity;
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);

				JSONParser parser = JSONParser.getInstance();
				// The parsed code picks the branch: SUCCESS reads the vitality record, TOKEN_ERROR
				// opens a dialog, and any other code reaches the listener unchanged with null
				// data.
				int parserResultCode = parser.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					S_VitalityProto.S_Vitality systemVitality = parser.ParseSystemVitality(strResult);
					if (requestListener != null) {
						// A null parse result counts as success without data, so the record
						// argument is non-null only together with SUCCESS_HAVE_NEW_DATA.
						if (systemVitality == null) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, null);
						} else {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, systemVitality);
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			// Network-level failures all collapse to NetWorkStatus.ERROR with null data, whatever
			// the status code.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface GetPropertyOfSystemAndUserRequestListener {
		void onFinish(int resultCode, S_VitalityProto.S_Vitality systemVitality);
	}

	/**
	 * Only one listener is held; each call replaces the previous one, and null stops all
	 * callbacks.
	 */
	public void setRequestListener(GetPropertyOfSystemAndUserRequestListener l) {
		this.requestListener = l;
	}
}
