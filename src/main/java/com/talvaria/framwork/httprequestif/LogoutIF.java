/*
 * Logs the current user out on the server and, once the server confirms, clears the stored token
 * and the product list caches. getInstance hands out one lazily created instance. requestLogOut
 * sends the stored token as authSign through the inherited executeRequest, with a fresh response
 * handler. The handler clears local state before notifying the optional listener. On a token error
 * it shows the inherited dialog instead of notifying the listener.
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

public class LogoutIF extends AbstractRequestIF {
	private static final String LOG_TAG = "LogoutIF";

	private static LogoutIF requestInstance = null;

	private LogoutIF(Context context) {
		super(context);
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static LogoutIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new LogoutIF(context);
		}
		return requestInstance;
	}

	public void requestLogOut() {
		final String wholePath = UrlPartPath.baseURL + UrlPartPath.logOutIFPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(), getRequestResponseHandler());
	}

	protected HttpEntity getRequestEntity() {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Sends the token JSONParser holds for this context as the only form field.
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			// Null is returned below when the form cannot be encoded.
			Log.e("GetContributionsIF", "cannot create String entity", e);
		}
		return entity;
	}

	protected AsyncHttpResponseHandler getRequestResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);
				// Local state is cleared only after the server reports success. On any other code,
				// the token and caches stay as they were.
				if (parserResultCode == NetWorkStatus.SUCCESS) {// 成功
					JSONParser.getInstance().clearToken(context);// 成功即登出成功
					ProductListCache.clearCache();
					// The focused-product cache is fetched through getInstance and cleared only if
					// that returns non-null.
					FocousedProductListCache focousCacheInstance = FocousedProductListCache
							.getInstance(context);
					if (focousCacheInstance != null) {
						focousCacheInstance.clearCache();
					}
				}
				// This check follows the success branch, so a success code falls to the else and
				// reaches the listener after the caches are cleared. A token error shows the
				// dialog, and the listener hears nothing.
				if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {// token失效
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// A network or HTTP failure reports ERROR and leaves the token and caches
				// untouched.
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR);
				}
			}

		};

	}

	// ///////////////////////////////////////////////////////////////////////////
	// LogoutRequestListener
	// ///////////////////////////////////////////////////////////////////////////

	public interface LogoutRequestListener {
		/**
		 * resultCode is the parsed server code or NetWorkStatus.ERROR; TOKEN_ERROR never arrives
		 * here.
		 */
		public void onFinish(int resultCode);

	}

	protected LogoutRequestListener requestListener;

	public void setRequestListener(LogoutRequestListener requestListener) {
		this.requestListener = requestListener;
	}

}
