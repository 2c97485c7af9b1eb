/*
 * Saves the user's nickname and self-introduction by posting them with the authSign token as a
 * UTF-8 form. saveUserInfo joins the base URL with saveUserInfoPath and passes the entity from
 * getRequestEntity and the handler from getRequestResponseHandler to the inherited executeRequest.
 * The reply's parsed code goes to the listener, except TOKEN_ERROR, which only triggers
 * showDialog.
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

public class SaveUserInfoIF extends AbstractRequestIF {
	
	private final static String LOG_TAG = "SaveUserInfoIF";
	/**
	 * Created by the first getInstance call; the context given on later calls is ignored.
	 */
	private static SaveUserInfoIF requestInstance = null;
	protected SaveUserInfoListener requestListener;
	
	private SaveUserInfoIF(Context context)
	{
		super(context);
	}
	public static SaveUserInfoIF getInstance(Context context)
	{
		if (null == requestInstance)
			requestInstance = new SaveUserInfoIF(context);
		return requestInstance;
	}
	public void saveUserInfo(String nick_name,String	self_presen)
	{
		String wholePath = UrlPartPath.baseURL + UrlPartPath.saveUserInfoPath;
		super.executeRequest(super.getAsyncHttpClient(),
				wholePath,
				super.getRequestHeaders(),
				this.getRequestEntity(nick_name,self_presen),
				this.getRequestResponseHandler());
	}
	/**
	 * 得到需要传递过去的参数组装的东西
	 * @return HttpEntity包含了参数信息
	 */
	protected HttpEntity getRequestEntity(String nick_name,String	self_presen) {
		HttpEntity entity = null;

		try {
			// 这里传过去的时候，它需要和网站一一对应，才能得到正确的结果信息。
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();
			comParam.add(new BasicNameValuePair("nick_name", nick_name));//用户昵称
			// The self-introduction argument is sent under the key desc, not under its parameter
			// name.
			comParam.add(new BasicNameValuePair("desc", self_presen));//自我介绍
			comParam.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));//令牌

			// Naming UTF-8 makes non-ASCII nicknames and descriptions percent-encoded as UTF-8
			// bytes.
			entity = new UrlEncodedFormEntity(comParam, "UTF-8");// 把参数信息转换为http的
		} catch (UnsupportedEncodingException e) {
			Log.e("AddProjectComment", "cannot create String entity", e);
		}

		return entity;
	}
	/**
	 * 形成对应的反应句柄
	 * @return AsyncHttpResponseHandler 对应的反应代码
	 */
	protected AsyncHttpResponseHandler getRequestResponseHandler()
	{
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
				// A token error is handled by the dialog and never forwarded, so the listener sees
				// only other parsed codes or ERROR.
				if (resultCode == NetWorkStatus.TOKEN_ERROR)
				{//令牌错误
					showDialog(context);
				}
				else
				{
					if (null != requestListener) {
						requestListener.onFinish(resultCode);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Failures, which carry no parsed body, are reported as NetWorkStatus.ERROR.
				if (null != requestListener)
				{
					requestListener.onFinish(
							NetWorkStatus.ERROR);
				}
			}
		};

		return responHandler;
		
	}
	
	public void setRequestListener(
			SaveUserInfoListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface SaveUserInfoListener {
		public void onFinish(int resultCode);
	}
}
