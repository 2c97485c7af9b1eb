/*
 * Sends a keyword search and passes the matching product items to a listener. One shared instance
 * comes from getInstance, and search posts the keywords, count, sort value and auth token as a
 * UTF-8 form. On success the parsed list is delivered with SUCCESS_HAVE_NOT_NEW_DATA when it is
 * empty, or SUCCESS_HAVE_NEW_DATA otherwise. No branch shows a dialog: every other result code,
 * the token error included, goes to the listener with a null list.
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

public class ProductSearcheRequestIF extends AbstractRequestIF {

	private static final String LOG_TAG = "ProductSearcheRequestIF";

	/**
	 * Created on the first getInstance call; later contexts are ignored and the listener field is
	 * shared by all callers.
	 */
	private static ProductSearcheRequestIF instance = null;

	protected SearchRequestListener requestListener;

	private ProductSearcheRequestIF(Context context) {

		super(context);
	}

	public static ProductSearcheRequestIF getInstance(
			Context context) {

		if (instance == null) {
			instance = new ProductSearcheRequestIF(context);
		}

		return instance;
	}

	public void search(String keywords, int p_SortValue, int p_Count) {
		String url = UrlPartPath.baseURL + UrlPartPath.searchPath;

		executeRequest(getAsyncHttpClient(), url, this.getRequestHeaders(),
				this.getRequestEntity(keywords, p_SortValue, p_Count),
				getCommentListRequestResponseHandler());
	}

	/**
	 * The keywords go as plain text rather than a JSON array, and the UTF-8 charset is what
	 * encodes non-ASCII characters in them; returns null if the entity cannot be built.
	 */
	protected HttpEntity getRequestEntity(String keywords, int p_SortValue,
			int p_Count) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("keywords", keywords));
			params.add(new BasicNameValuePair("p_Count", String
					.valueOf(p_Count)));
			params.add(new BasicNameValuePair("p_SortValue", String
					.valueOf(p_SortValue)));
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));

			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			Log.e("SearchIF", "cannot create String entity", e);
		}
		return entity;

	}

	protected AsyncHttpResponseHandler getCommentListRequestResponseHandler() {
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
				// The code parsed from the body chooses between delivering the list and reporting
				// an error.
				int parserResultCode = Factory.ParserErrorCode(strResult);

				if (parserResultCode == NetWorkStatus.SUCCESS) {

					List<P_ProductListItemProto.P_ProductListItem> list = Factory
							.ParseProductListData(strResult);

					if (requestListener != null) {
						// An empty result still passes the empty list, so callers get a non-null
						// list on both success codes.
						if (list.size() == 0) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									list);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA, list);
						}

					}
				} else {
					// Any non-success code, the token error included, reaches the listener with a
					// null list.
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				if (requestListener != null) {

					// A transport failure reports ERROR with a null list.
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}

		};
	}

	public void setRequestListener(SearchRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * productList is null on errors and a possibly empty list on success.
	 */
	public interface SearchRequestListener {
		void onFinish(int errorCode, List<P_ProductListItemProto.P_ProductListItem> productList);
	}
}
