/*
 * Loads the suggested products for the logged-in user and reports them to a single listener.
 * GetSuggestedProducts posts the stored token. The handler reads the error code and, on success,
 * parses the product list and picks a result code by whether the list has entries. The shared
 * instance keeps the first Context it was built with, and any later setRequestListener call
 * replaces its one listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductListItemProto;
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
 * Facade for the suggested products request via HTTP interface.
 * 
 */
public class GetSuggestedProductsIF extends AbstractRequestIF {

	/** LOG tag */
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "GetSuggestedProductsIF";

	/** Instance */
	private static GetSuggestedProductsIF requestInstance = null;

	/**
	 * preferenceList is non-null only when resultCode is SUCCESS_HAVE_NEW_DATA, and then it holds
	 * at least one item.
	 */
	public interface GetSuggestedProductsRequestListener {

		/**
		 * @param resultCode
		 *            结果码
		 * @param preferenceList
		 *            推荐的产品列表
		 */
		public void onFinish(int resultCode,
				List<P_ProductListItemProto.P_ProductListItem> preferenceList);
	}

	protected GetSuggestedProductsRequestListener requestListener;

	private GetSuggestedProductsIF(Context context) {
		super(context);
	}

	/**
	 * Later calls ignore their Context and return the instance built by the first.
	 */
	public static GetSuggestedProductsIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetSuggestedProductsIF(context);
		}
		return requestInstance;
	}

	public void GetSuggestedProducts() {
		String path = UrlPartPath.baseURL + UrlPartPath.suggestedListPath;
		executeRequest(getAsyncHttpClient(), path, getRequestHeaders(),
				getRequestEntity(), getResponseHandler());
	}

	/**
	 * Only authSign is sent. An encoding error is logged and yields a null entity.
	 */
	protected HttpEntity getRequestEntity() {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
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
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);
				Log.d(LOG_TAG, "parserResultCode:" + parserResultCode);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					// 取数据
					List<P_ProductListItemProto.P_ProductListItem> obj = Factory
							.ParseProductListData(strResult);

					if (requestListener != null) {
						// A null list and an empty list are treated alike. For example, a list of
						// size 0 reports SUCCESS_HAVE_NOT_NEW_DATA with null, while size 3 reports
						// SUCCESS_HAVE_NEW_DATA with those 3 items.
						if (obj == null || obj.size() == 0) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA, obj);
						}
					}

				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// Token errors show the relogin dialog and skip the listener entirely.
					showDialog(context);
				} else {
					if (requestListener != null) {
						// Any other server code is forwarded unchanged, with a null list.
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
					// The failure status is logged only when a listener is set.
					Log.d(LOG_TAG, "onFailure statusCode:" + statusCode);
				}
			}
		};
	}

	public void setRequestListener(GetSuggestedProductsRequestListener listener) {
		requestListener = listener;
	}

}
