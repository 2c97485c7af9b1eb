/*
 * Fetches a list of product IDs with sort values from the server, then fetches the full products
 * for those IDs through a second request. requestProductIDList posts the query fields and the auth
 * token as a form. The response handler reads the result code and asks the ProductListCache
 * selected by cacheName to turn the returned items into a comma-separated ID string. An empty
 * string is reported as no new data; otherwise the string goes to a ProductListRequestIF built
 * with the same cache name, and its result is relayed to this object's listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_IdSortValueItemProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * interface of getting updating_ID_List
 * 
 */
public class ProductIDListRequestIF extends AbstractRequestIF {

	/**
	 * Selects which ProductListCache instance is read here, and is handed to the follow-up list
	 * request so both steps work on the same cache.
	 */
	private String cacheName;

	private static final String LOG_TAG = "ProductIDListRequestIF";

	protected ProductIDListRequestListener requestListener;

	/**
	 * Created on the first non-empty ID result and reused afterwards, so each later result sets a
	 * fresh listener on the same instance.
	 */
	private ProductListRequestIF productListRequestIF = null;

	public ProductIDListRequestIF(Context context, String casheName) {

		super(context);

		this.setCacheName(casheName);
	}

	public void setCacheName(String cacheName) {

		this.cacheName = cacheName;
	}

	public String getCacheName() {

		return cacheName;
	}

	/**
	 * Builds the URL and form body, then sends them with the handler below; results arrive only
	 * through requestListener.
	 */
	public void requestProductIDList(String p_IndId, int p_SortValue,
			int p_Count, int p_Direction, int p_Status) {
		String url = UrlPartPath.baseURL + UrlPartPath.productIdListsPath;

		Log.d("ProjectIDListRequestIF", "requestList p_IndId:" + p_IndId);
		Log.d("ProjectIDListRequestIF", "requestList p_SortValue:"
				+ p_SortValue);
		Log.d("ProjectIDListRequestIF", "requestList p_Direction:"
				+ p_Direction);
		Log.d("ProjectIDListRequestIF", "requestList p_Count:" + p_Count);
		Log.d("ProjectIDListRequestIF", "requestList p_Status:" + p_Status);

		executeRequest(getAsyncHttpClient(), url, this.getRequestHeaders(),
				this.getRequestIDListEntity(p_IndId, p_SortValue, p_Count,
						p_Direction, p_Status), getIDListResponseHandler());
	}

	/**
	 * Builds the form body, sending p_IndId only when the ID string is non-empty; for example "3,
	 * 7" splits into "3" and " 7", becomes the JSON array [3,7], and that text is URL-encoded
	 * before the form entity encodes the pairs again. Returns null if the entity cannot be built.
	 */
	protected HttpEntity getRequestIDListEntity(String P_IndId,
			int p_SortValue, int P_Count, int P_Direction, int P_Status) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			if (P_IndId != null && !P_IndId.equals("")) {
				String idsArray[] = P_IndId.split(",");
				JSONArray array = new JSONArray();

				for (int i = 0; i < idsArray.length; i++) {
					try {
						// Trimming lets IDs separated by a comma and a space parse as integers.
						array.put(i, Integer.parseInt(idsArray[i].trim()));
					} catch (JSONException e) {
						Log.e("SaveFollowedUsersRequestIF",
								"cannot create String entity", e);
					}
				}
				params.add(new BasicNameValuePair("p_IndId", URLEncoder.encode(
						array.toString(), "utf-8")));
			}

			params.add(new BasicNameValuePair("p_SortValue", String
					.valueOf(p_SortValue)));
			params.add(new BasicNameValuePair("p_Count", String
					.valueOf(P_Count)));
			params.add(new BasicNameValuePair("p_Direction", String
					.valueOf(P_Direction)));
			params.add(new BasicNameValuePair("p_Status",
					String.valueOf(P_Status)));
			// The token from JSONParser for this context travels as an ordinary form field rather
			// than a header.
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));

			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("IDListRequestIF", "cannot create String entity", e);
		}

		return entity;
	}

	protected AsyncHttpResponseHandler getIDListResponseHandler() {

		return new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {

				Log.d("ProductIDListRequestIF", "onSuccess");
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				// The code parsed from the body, not the HTTP status, chooses among the success,
				// token-error and other-error branches.
				int parserResultCode = Factory.ParserErrorCode(strResult);

				Log.d("getIDListResponseHandler", "onSuccess parserResultCode:"+parserResultCode);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					List<P_IdSortValueItemProto.P_IdSortValueItem> list = Factory
							.ParseProductIDList(strResult);
					// The cache derives the IDs still to fetch from the returned ID and sort-value
					// items.
					String IDlist = ProductListCache.getInstance(context,
							getCacheName()).ComputerProjectRequestIDList(list);
					// An empty ID string means nothing needs fetching, so the listener gets
					// SUCCESS_HAVE_NOT_NEW_DATA with a count of 0 and no second request is made.
					if (IDlist.equals("")) {
						Log.d(LOG_TAG, "IDlist: none data");
						if (requestListener != null) {
							requestListener
									.onFinish(
											NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
											0);
						}

					} else {
						if (productListRequestIF == null) {
							productListRequestIF = new ProductListRequestIF(
									context, getCacheName());
							Log.d("haoliang", "feedListRequestIF == null");
						}
						Log.d(LOG_TAG, "IDlist:" + IDlist);
						productListRequestIF.requestProductList(IDlist);
						// The inner listener passes the list request's result code and update
						// count on unchanged.
						productListRequestIF
								.setRequestListener(new ProductListRequestIF.ListRequestListener() {

									@Override
									public void onFinish(int obj, int updataLength) {
										if (requestListener != null) {
											requestListener.onFinish(obj,
													updataLength);
										}

									}

								});

					}

				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// On a token error a dialog is shown and the listener is not called.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, 0);
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Transport failures always report ERROR with a count of 0.
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, 0);
				}

			}

		};

	}

	public void setRequestListener(ProductIDListRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface ProductIDListRequestListener {
		void onFinish(int resultCode, int count);
	}

}
