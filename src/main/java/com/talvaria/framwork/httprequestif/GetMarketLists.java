/*
 * Requests the market product list for one product type and hands the parsed result to one
 * registered listener. getMarketLists posts a form with the type and the stored token, and the
 * anonymous handler turns the reply into a result code plus data. A token error opens the base
 * class's relogin dialog instead of calling the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_MarketProductsProto;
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
 * 获取行情列表
 */
public class GetMarketLists extends AbstractRequestIF {

	/** LOG tag */
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "GetMarketLists";

	/** Instance */
	private static GetMarketLists requestInstance = null;

	/**
	 * Callback for the outcome: every code other than SUCCESS arrives with null data.
	 */
	public interface ListRequestListener {

		/**
		 * @param resultCode 结果码
		 * @param resultData 结果集
		 */
		public void onFinish(int resultCode, P_MarketProductsProto.P_MarketProducts resultData);
	}
	/**
	 * Only one listener is held, and setting another replaces it. Whichever listener is set when
	 * the reply arrives is the one called, so set it before calling getMarketLists.
	 */
	protected ListRequestListener requestListener;

	private GetMarketLists(Context context) {
		super(context);
	}

	/**
	 * The first Context passed creates the shared instance and is kept. Later calls return that
	 * instance and ignore their argument.
	 */
	public static GetMarketLists getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetMarketLists(context);
		}
		return requestInstance;
	}

	
	/**
	 * @param p_Type 	产品类型
	 */
	public void getMarketLists(int p_Type) {
		String path = UrlPartPath.baseURL + UrlPartPath.marketListsPath;
		executeRequest(getAsyncHttpClient(), path, getRequestHeaders(), getRequestEntity(p_Type),getResponseHandler());
	}
	/**
	 * Builds a URL-encoded form with p_Type and authSign. If the encoding is rejected, the error
	 * is logged and null is returned and passed to executeRequest.
	 */
	protected HttpEntity getRequestEntity(int p_Type) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p_Type",String.valueOf(p_Type)));
			params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("FeedListRequestIF", "cannot create String entity", e);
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
				Log.d(LOG_TAG,"onSuccess");
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);
				// The error code is read before any parsing, and only SUCCESS parses the body. For
				// example, TOKEN_ERROR shows the dialog and skips the listener, while any other
				// code reaches the listener with null.
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					//取数据
					P_MarketProductsProto.P_MarketProducts resultData = Factory.ParseMarketProductListData(strResult);
					if (requestListener != null) {
							requestListener.onFinish(NetWorkStatus.SUCCESS, resultData);
						}
					return;
				} else if(parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			// Transport failures map to NetWorkStatus.ERROR whatever statusCode is.
			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public void setRequestListener(ListRequestListener listener) {
		requestListener = listener;
	}

}
