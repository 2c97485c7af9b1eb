/*
 * Registers a new account by posting a nickname, phone number, encoded password and verification
 * code as a UTF-8 form, then reports a single result code to a listener. requestregister builds
 * the URL from UrlPartPath, the body with getregisterRequestEntity and the callbacks with
 * getregisterResponseHandler, and passes them to the inherited executeRequest. Unlike the
 * token-based requests, no authSign is sent. The singleton holds one listener, so the last
 * setRequestListener call before the response arrives decides who is told.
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

public class RegisterRequestIF extends AbstractRequestIF {
	private final static String LOG_TAG = "RegisterRequestIF";
	/**
	 * Built once by getInstance; the context passed on later calls is not used.
	 */
	private static RegisterRequestIF RegisterRequestInstance = null;
	protected RegisterRequestListener requestListener;

	private RegisterRequestIF(Context context) {
		super(context);
	}
	public static RegisterRequestIF getInstance(Context context)
	{
		if(null == RegisterRequestInstance)
			RegisterRequestInstance = new RegisterRequestIF(context);
		return RegisterRequestInstance;
	}
	public void requestregister(String muname, String phoneNum,String mupass,int	mcode)
	{
		String  wholePath = UrlPartPath.baseURL + UrlPartPath.registerPath;
		super.executeRequest(super.getAsyncHttpClient(),
							 wholePath,
							 super.getRequestHeaders(),
				             this.getregisterRequestEntity(muname, phoneNum,mupass,mcode),
				             this.getregisterResponseHandler());
	}
	protected HttpEntity getregisterRequestEntity(String muname, String phoneNum,String mupass,int mcode) {
		// The raw password is not put in the form; only the value returned by the inherited
		// passwordEncode is sent, as mupass.
		String MD5PassWord =passwordEncode(mupass);
		HttpEntity entity = null;

		try {
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();

			comParam.add(new BasicNameValuePair("user_nick_name", muname));//昵称
			// The phone number goes under the key muname while the nickname goes under
			// user_nick_name; swapping these keys would send each value under the other field.
			comParam.add(new BasicNameValuePair("muname", phoneNum));//注册的手机号
			
			comParam.add(new BasicNameValuePair("mupass", MD5PassWord));//编码后的注册密码
			comParam.add(new BasicNameValuePair("mcode", String.valueOf(mcode)));//验证码
			// If UTF-8 encoding throws, the exception is only logged and null is returned to
			// requestregister.
			entity = new UrlEncodedFormEntity(comParam, "UTF-8");// 把参数信息转换为http的

		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}

		return entity;
	}
	
	protected AsyncHttpResponseHandler getregisterResponseHandler() {
		AsyncHttpResponseHandler responHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
				
				JSONParser jsonParserFactory = JSONParser.getInstance();
				int resultCode = jsonParserFactory.ParserErrorCode(strResult);
				Log.d(LOG_TAG, "parserResultCode:" + resultCode);
				// Only these four codes are forwarded as they are. Any other parsed code is
				// reported to the listener as NetWorkStatus.ERROR.
				if (resultCode == NetWorkStatus.PHONENUMBER_REGISTED
						|| resultCode == NetWorkStatus.REGIST_ERROR
						|| resultCode == NetWorkStatus.PHONE_CODE_NOT_RIGHT
						|| resultCode == NetWorkStatus.SUCCESS) {
					if (null != requestListener)
						requestListener.onFinish(resultCode);
				} else if (null != requestListener) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Every transport failure collapses to NetWorkStatus.ERROR, just as unrecognised
				// codes do on the success path.
				Log.d(LOG_TAG, "onFailure");
				if (null != requestListener)
					requestListener.onFinish(NetWorkStatus.ERROR);
			}
		};

		return responHandler;
	}
	
	/**
	 * When a listener is set, it gets one call per completed request carrying SUCCESS,
	 * PHONENUMBER_REGISTED, REGIST_ERROR, PHONE_CODE_NOT_RIGHT or ERROR.
	 */
	public interface RegisterRequestListener {
		public void onFinish(int resultCode);
	}


	public void setRequestListener(RegisterRequestListener requestListener) {
		this.requestListener = requestListener;
	}
}
