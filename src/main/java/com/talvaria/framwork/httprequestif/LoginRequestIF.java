/*
 * Sends a login request with a user id and an encoded password, and reports the server's result
 * code to an optional listener. getInstance creates one shared instance lazily. requestLogin
 * builds the form body and passes it, with a fresh response handler, to the inherited
 * executeRequest. On a success code the handler has JSONParser store the login data before the
 * listener is called.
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

public class LoginRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "LoginRequestIF";

	private static LoginRequestIF LoginRequestInstance =null;

	private LoginRequestIF(Context context){
		super(context);
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static  LoginRequestIF  getInstance(Context context){
		if(LoginRequestInstance ==null){
			LoginRequestInstance = new LoginRequestIF(context);
		}
		return LoginRequestInstance;
	}

	public void requestLogin(String userID,String userPass) {
		Log.d(LOG_TAG,"requestLogin");
		final String wholePath = UrlPartPath.baseURL + UrlPartPath.loginPartPath;
		executeRequest(getAsyncHttpClient(),
				wholePath, getRequestHeaders(),
				getLoginRequestEntity(userID,userPass),
				getLoginResponseHandler());
	}

	protected HttpEntity getLoginRequestEntity(String userID,String userPass) {
		// The password passes through the inherited passwordEncode before it goes into the form.
		// No authSign field is sent with this request.
		userPass = passwordEncode(userPass);//加密
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("muname",userID));
			params.add(new BasicNameValuePair("mupass",userPass));
			entity =new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		// Null when the form cannot be encoded.
		return entity;
	}

	protected AsyncHttpResponseHandler getLoginResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.d(LOG_TAG,"onSuccess");
				String strResult = new String(response);
				JSONParser Factory =  JSONParser.getInstance();
				// This handler has no token-error branch, so every parsed code, including
				// failures, reaches the listener.
				int parserResultCode =Factory.ParserErrorCode(strResult);
				if(parserResultCode == NetWorkStatus.SUCCESS){
					// This runs before the listener call, so the stored login state is already in
					// place when onFinish fires.
					Factory.ParserLoginOrRegisterData(context,strResult,false);//存入token
				}
				if(requestListener!=null){
					requestListener.onFinish(parserResultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				if(requestListener!=null){
					// A network or HTTP failure is reported as ERROR.
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}    
		};
	}

	// ///////////////////////////////////////////////////////////////////////////
	// LoginRequestListener
	// ///////////////////////////////////////////////////////////////////////////

	public interface LoginRequestListener {
		public void onFinish(int resultCode);
	}

	protected LoginRequestListener requestListener;

	public void setRequestListener(LoginRequestListener requestListener) {
		this.requestListener = requestListener;
	}

}
