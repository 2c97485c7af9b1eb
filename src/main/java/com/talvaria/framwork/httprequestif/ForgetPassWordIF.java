/*
 * Submits a password reset. The user name, the encoded new password, a numeric code and an
 * identity card value are posted as a form to the found-password path. getPassWord assembles the
 * URL, the body and a fresh response handler and passes them to the inherited executeRequest. The
 * reply's parsed result code then goes to the current listener. One shared instance, built on the
 * first getInstance call, keeps that listener for all callers.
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

public class ForgetPassWordIF extends AbstractRequestIF {
	private static final String LOG_TAG = "ForgetPassWordIF";

	public interface ForgetPassWordRequestListener {
		public void onFinish(int resultCode);
	}

	private static ForgetPassWordIF requestInstance = null;
	protected ForgetPassWordRequestListener requestListener;

	private ForgetPassWordIF(Context context) {
		super(context);
	}
	
	public static ForgetPassWordIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ForgetPassWordIF(context);
		}
		return requestInstance;
	}

	public void getPassWord(String muname, String mupass,int mcode,String idCard){
		String wholePath = UrlPartPath.baseURL+UrlPartPath.foundPassPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(muname, mupass,mcode,idCard), getResponseHandler());
	}
	
	/**
	 * No authSign field is added, so this body does not use the stored token. The new password
	 * goes through the inherited passwordEncode first.
	 */
	protected HttpEntity getRequestEntity(String muname, String mupass,int mcode,String idCard) {
		HttpEntity result = null;
		String password = passwordEncode(mupass);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("muname",muname));
			nameValuePairs.add(new BasicNameValuePair("new_pass",password));
			// mcode is sent as its decimal text, so 4821 becomes "4821".
			nameValuePairs.add(new BasicNameValuePair("mcode",String.valueOf(mcode)));
			nameValuePairs.add(new BasicNameValuePair("id_card",idCard));
			
			// If this constructor throws UnsupportedEncodingException, the method returns null.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e("RegisterRequestIF", "cannot create String entity", e);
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
				// There is no token-error branch here. Every parsed code, TOKEN_ERROR included,
				// reaches the listener, and a failed request reports NetWorkStatus.ERROR.
				int resultCode = Factory.ParserErrorCode(strResult);
				if (requestListener != null) {
					requestListener.onFinish(resultCode);
				}
			};
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}
	
	public void setRequestListener(ForgetPassWordRequestListener requestListener) {
		this.requestListener = requestListener;
	}
}
