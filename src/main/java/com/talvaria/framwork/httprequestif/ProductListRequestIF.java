/*
 * Fetches full product entries for a comma-separated ID string and stores them in the
 * ProductListCache named by cacheName. requestProductList posts the IDs as a JSON array together
 * with the auth token. On success the handler parses the product items, adds them to the cache,
 * and reports SUCCESS_HAVE_NEW_DATA or SUCCESS_HAVE_NOT_NEW_DATA with the count the cache returns.
 * Token errors open a dialog; other result codes and transport failures reach the listener with a
 * count of 0.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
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

public class ProductListRequestIF extends AbstractRequestIF {

	private String cacheName;

	private static final String LOG_TAG = "ProductListRequestIF";

	protected ListRequestListener requestListener;

	public ProductListRequestIF(Context context, String casheName) {

		super(context);

		this.setCacheName(casheName);

	}

	public void setCacheName(String cacheName) {

		this.cacheName = cacheName;
	}

	public String getCacheName() {

		return cacheName;
	}

	public void requestProductList(String P_Ids) {
		String url = UrlPartPath.baseURL + UrlPartPath.productListByIdsPath;
		executeRequest(getAsyncHttpClient(), url, this.getRequestHeaders(),
				this.getRequestEntity(P_Ids), getResponseHandler());
	}

	/**
	 * For "12,5" the body carries p_Ids as the URL-encoded text of [12,5]; a null or empty string
	 * sends only authSign. Returns null if the entity cannot be built.
	 */
	protected HttpEntity getRequestEntity(String p_Ids) {
		HttpEntity entity = null;
		
		Log.d(LOG_TAG, "p_Ids:"+p_Ids);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (p_Ids != null && !p_Ids.equals("")) {
				String idsArray[] = p_Ids.split(",");
				JSONArray array = new JSONArray();

				for (int i = 0; i < idsArray.length; i++) {
					try {
						array.put(i, Integer.parseInt(idsArray[i].trim()));
					} catch (JSONException e) {
						Log.e("SaveFollowedUsersRequestIF",
								"cannot create String entity", e);
					}
				}
				params.add(new BasicNameValuePair("p_Ids", URLEncoder.encode(
						array.toString(), "utf-8")));
			}

			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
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
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {

				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int parserResultCode = Factory.ParserErrorCode(strResult);

				// The result code parsed from the body decides the branch, whatever the HTTP
				// status.
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					List<P_ProductListItemProto.P_ProductListItem> list = Factory
							.ParseProductListData(strResult);
					for (int i = 0; i < list.size(); i++) {
						Log.d(LOG_TAG, "i:" + i + ",PId:"
								+ list.get(i).getPId() + ",SortValue:"
								+ list.get(i).getPSortValue());
					}
					ProductListCache entrylistCache = ProductListCache
							.getInstance(context, getCacheName());
					// The count returned by the cache, not the size of the parsed list, decides
					// which success code is reported.
					int updataLength = entrylistCache
							.addToProductListCache(list);
					Log.d(LOG_TAG, "updataLength:" + updataLength);
					if (requestListener != null) {
						// A count of 0 is reported as SUCCESS_HAVE_NOT_NEW_DATA; any other count
						// as SUCCESS_HAVE_NEW_DATA, together with that count.
						if (updataLength == 0) {

							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									updataLength);
						} else {
							requestListener
									.onFinish(
											NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
											updataLength);

						}
						Log.d("", "SUCCESS_HAVE_NEW_DATA");
					}

					return;

				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// Token errors show a dialog and leave the listener uncalled.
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

				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, 0);
				}
			}

		};
	}

	public void setRequestListener(ListRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * updataLength is the count returned by the cache on success and 0 on every error path.
	 */
	public interface ListRequestListener {
		void onFinish(int resultCode, int updataLength);
	}

}
