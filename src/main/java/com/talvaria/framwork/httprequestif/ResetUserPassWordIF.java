/*
 * Changes the password of the account identified by the authSign token by posting the old and new
 * passwords, both passed through passwordEncode. resetUserPassWord assembles the URL, the body and
 * the response handler and hands them to the inherited executeRequest. A TOKEN_ERROR reply opens a
 * dialog through showDialog instead of reaching the listener, while every other parsed code is
 * forwarded unchanged.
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

public class ResetUserPassWordIF extends AbstractRequestIF {

	 
	private final static String LOG_TAG = "ResetUserPassWordIF";
	/**
	 * Created on the first getInstance call and reused afterwards; later getInstance calls ignore
	 * their context argument.
	 */
	private static ResetUserPassWordIF requestInstance = null;
	protected ResetUserPassRequestListener requestListener;
	
	private ResetUserPassWordIF(Context context)
	{
		super(context);
	}
	
	public static ResetUserPassWordIF getInstance(Context context)
	{
		if (null == requestInstance)
			requestInstance = new ResetUserPassWordIF(context);
		return requestInstance;
	}
	
	public void resetUserPassWord(String old_pass,String new_pass)
	{
		String wholePath = UrlPartPath.baseURL + UrlPartPath.modifyUserPassIFPath;
		super.executeRequest(super.getAsyncHttpClient(),
				wholePath,
				super.getRequestHeaders(),
				this.getRequestEntity(old_pass,new_pass),
				this.getRequestResponseHandler());
	}
	
	/**
	 * 得到需要传递过去的参数组装的东西
	 * @return HttpEntity包含了参数信息
	 */
	protected HttpEntity getRequestEntity(String old_pass,String new_pass) {
		// Both passwords go through the same passwordEncode before being put in the form, so
		// neither raw value is sent.
		String MD5PassWord_old = passwordEncode(old_pass);
		String MD5PassWord_new = passwordEncode(new_pass);
		HttpEntity entity = null;
		try {
			// 这里传过去的时候，它需要和网站一一对应，才能得到正确的结果信息。
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();
			comParam.add(new BasicNameValuePair("old_pass", MD5PassWord_old));// 输入的老密码
			comParam.add(new BasicNameValuePair("new_pass", MD5PassWord_new));// 输入的新密码
			comParam.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));//令牌token
			entity = new UrlEncodedFormEntity(comParam);// 把参数信息转换为http的
		} catch (UnsupportedEncodingException e) {
			Log.e("GetContributionsIF", "cannot create String entity", e);
		}
		return entity;
	}

	/**
	 * 形成对应的反应句柄
	 * 
	 * @return AsyncHttpResponseHandler 对应的反应代码
	 */
	protected AsyncHttpResponseHandler getRequestResponseHandler() {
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
				// On TOKEN_ERROR the listener is not called at all, so a caller waiting on
				// onFinish gets no callback for this request.
				if (resultCode == NetWorkStatus.TOKEN_ERROR)
				{//令牌错误
					showDialog(context);
				}
				else
				{
					if (null != requestListener) {
						// Every code other than TOKEN_ERROR, whether SUCCESS or not, is passed
						// through exactly as parsed.
						requestListener.onFinish(resultCode);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (null != requestListener)
				{
					// Network or HTTP failures reach the listener as NetWorkStatus.ERROR
					// regardless of the status code.
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}
		};

		return responHandler;
	}

	public void setRequestListener(
			ResetUserPassRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	
	public interface ResetUserPassRequestListener {
		public void onFinish(int resultCode);
	}
}
