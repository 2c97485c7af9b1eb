/*
 * Logs in through a third-party account by posting the login way, the third-party token, user id,
 * user name and avatar URL as a UTF-8 form, with no authSign. requestThirdLogin builds the URL
 * from thirdLoginPath and hands the entity and handler to the inherited executeRequest. On a
 * SUCCESS reply the handler first passes the reply to JSONParser.ParserLoginOrRegisterData, then
 * empties ProductListCache and the FocousedProductListCache instance, and only after that tells
 * the listener, so the caller's onFinish runs after the caches are emptied.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.framwork.listcashe.ProductListCache;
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

public class ThirdLoginRequestIF extends AbstractRequestIF {

	private final static String LOG_TAG = "ThirdLoginRequestIF";
	/**
	 * Created on the first getInstance call and then reused; later context arguments are ignored.
	 */
	private static ThirdLoginRequestIF LoginRequestInstance = null;
	protected ThirdLoginListener requestListener;

	private ThirdLoginRequestIF(Context context) {
		super(context);
	}

	public static ThirdLoginRequestIF getInstance(Context context) {
		if (null == LoginRequestInstance)
			LoginRequestInstance = new ThirdLoginRequestIF(context);
		return LoginRequestInstance;
	}

	public void requestThirdLogin(int way, String token,int	u_Id,String user_name,String head_icon_url)
	{
		String wholePath = UrlPartPath.baseURL + UrlPartPath.thirdLoginPath;
		super.executeRequest(super.getAsyncHttpClient(),
							 wholePath,
							 super.getRequestHeaders(),
				             this.getLoginRequestEntity(way,token,u_Id,user_name,head_icon_url),
				             this.getLoginResponseHandler());
	}
	/**
	 * The token here is the one the caller supplies for the third-party account, not the token
	 * read from JSONParser by the other requests.
	 */
	protected HttpEntity getLoginRequestEntity(int way, String token,int	u_Id,String user_name,String head_icon_url)
	{
		HttpEntity entity = null;

		try {
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();
			comParam.add(new BasicNameValuePair("way", String.valueOf(way)));
			comParam.add(new BasicNameValuePair("token", token));
			// u_Id is sent under the key user_id, and as a decimal string.
			comParam.add(new BasicNameValuePair("user_id", String.valueOf(u_Id)));
			comParam.add(new BasicNameValuePair("user_name", user_name));
			comParam.add(new BasicNameValuePair("head_icon_url", head_icon_url));
			entity = new UrlEncodedFormEntity(comParam, "UTF-8");// 把参数信息转换为http的

		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}

		return entity;
	}
	protected AsyncHttpResponseHandler getLoginResponseHandler() {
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
				if (resultCode == NetWorkStatus.SUCCESS) {
					// 数据解析成功
					jsonParserFactory
							.ParserLoginOrRegisterData(context, strResult, true);
					//登陆成功或者是注册成功后，清空项目浏览的缓冲以及关注项目记录的缓冲
					ProductListCache.clearCache();
					// If getInstance returns null, clearing the focus cache is skipped while the
					// product cache has already been cleared.
					FocousedProductListCache focousCacheInstance = FocousedProductListCache.getInstance(context);
					if(null != focousCacheInstance)
					{
						focousCacheInstance.clearCache();
					}
				}
				
				//不管数据解析是否成功，始终告知主线程是否成功
				if (null != requestListener) {
					requestListener.onFinish(resultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// A failed request never touches the parser or the caches; it only reports
				// NetWorkStatus.ERROR.
				if (null != requestListener)
					requestListener.onFinish(
							NetWorkStatus.ERROR);
			}
		};

		return responHandler;
	}
	public interface ThirdLoginListener {
		public void onFinish(int resultCode);
	}


	public void setRequestListener(ThirdLoginListener requestListener) {
		this.requestListener = requestListener;
	}
}
