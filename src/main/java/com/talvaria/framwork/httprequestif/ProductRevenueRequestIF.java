/*
 * Fetches the revenue information for the signed-in token and hands the parsed P_RevenueInfo to a
 * listener. A single shared instance is created lazily by getInstance, and
 * requestProductRevenueList posts a form that holds only the auth token. The handler parses the
 * result code, then the revenue data on success; token errors show a dialog, and all other
 * outcomes go to the listener. Because the instance is shared, setRequestListener replaces the
 * listener for every caller.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_RevenueInfoProto;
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

public class ProductRevenueRequestIF extends AbstractRequestIF {

	private static final String LOG_TAG = "ProductRevenueRequestIF";

	/**
	 * Keeps the context given to the first getInstance call; later calls reuse this instance and
	 * ignore their context argument.
	 */
	private static ProductRevenueRequestIF detailRequestInstance = null;

	protected ProductRevenueRequestListener requestListener;

	private ProductRevenueRequestIF(Context context) {

		super(context);
	}

	public static ProductRevenueRequestIF getInstance(Context context) {

		if (detailRequestInstance == null) {
			detailRequestInstance = new ProductRevenueRequestIF(context);
		}

		return detailRequestInstance;
	}

	public void requestProductRevenueList() {

		String detailURL = UrlPartPath.baseURL
				+ UrlPartPath.getRevenueListInfoPath;

		executeRequest(getAsyncHttpClient(), detailURL,
				this.getRequestHeaders(), this.getDetailRequestEntity(),
				getDetailResponseHandler());
	}

	/**
	 * The form carries only authSign; returns null if the entity cannot be built.
	 */
	protected HttpEntity getDetailRequestEntity() {

		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));

			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {

			Log.e("DetailRequestIF", "cannot create String entity", e);
		}
		return entity;

	}

	protected AsyncHttpResponseHandler getDetailResponseHandler() {
		return new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {

				Log.d(LOG_TAG, "onSuccess statusCode:"+statusCode);
				String strResult = new String(response);

				JSONParser Factory = JSONParser.getInstance();
				P_RevenueInfoProto.P_RevenueInfo revenueInfo = null;
				int parserResultCode = Factory.ParserErrorCode(strResult);

				// revenueInfo is parsed only on success, so every other code reaches the listener
				// with null.
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					revenueInfo = Factory.ParseProductRevenueList(strResult);
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, revenueInfo);
					}

				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// The listener is not called on a token error, only the dialog is shown.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, revenueInfo);
					}

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				
				Log.d(LOG_TAG, "onFailure statusCode:"+statusCode);
				if (requestListener != null) {
					// A transport failure reports ERROR with no revenue data.
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}

		};
	}

	public void setRequestListener(
			ProductRevenueRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * revenueInfo is non-null only when errorCode is the success code.
	 */
	public interface ProductRevenueRequestListener {
		void onFinish(int errorCode, P_RevenueInfoProto.P_RevenueInfo revenueInfo);
	}

}
