/*
 * Sends the encoded password, together with the stored auth token, to the gesture-password
 * recovery path and reports the server's result code to a registered listener. login builds the
 * URL, gets the form body from getRequestEntity and a fresh handler from getResponseHandler, and
 * passes them to the inherited executeRequest. The one shared instance holds a single listener,
 * which is read when each reply arrives. Setting a new listener therefore redirects replies to
 * requests already sent.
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

public class ForgetGuesturePassWordIF extends AbstractRequestIF {
	private static final String LOG_TAG = "ForgetGuesturePassWordIF";

	public interface ForgetGuesturePassWordRequestListener {
		public void onFinish(int resultCode);
	}

	private static ForgetGuesturePassWordIF requestInstance = null;
	protected ForgetGuesturePassWordRequestListener requestListener;

	private ForgetGuesturePassWordIF(Context context) {
		super(context);
	}

	public static ForgetGuesturePassWordIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ForgetGuesturePassWordIF(context);
		}
		return requestInstance;
	}

	public void login(String mupass) {
		String wholePath = UrlPartPath.baseURL+UrlPartPath.foundGuesturePassPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(mupass), getResponseHandler());
	}

	protected HttpEntity getRequestEntity(String mupass) {
		HttpEntity result = null;
		// The password goes through the inherited passwordEncode before it is stored in the mupass
		// field.
		String password = passwordEncode(mupass);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mupass",password));
			nameValuePairs.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			// On UnsupportedEncodingException the entity stays null, and login passes that null
			// on.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		return result;
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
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
				int resultCode = Factory.ParserErrorCode(strResult);
				// A token error shows the dialog and skips the listener. Every other parsed code,
				// success included, goes to the listener unchanged.
				if(resultCode ==NetWorkStatus.TOKEN_ERROR){
					showDialog(context);
				}else{
					if (requestListener != null) {
						requestListener.onFinish(resultCode);
					}
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// A failed request is reported as NetWorkStatus.ERROR.
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}

	public void setRequestListener(ForgetGuesturePassWordRequestListener requestListener) {
		this.requestListener = requestListener;
	}
}
