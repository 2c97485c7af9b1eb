/*
 * Fetches a revenue summary and reports the parsed U_RevenueSummaryInfo to one listener. A caller
 * gets the shared instance from getInstance, registers a listener, then calls
 * getRevenueSummaryInfo. That call joins the base URL and path, builds a form body holding only
 * the token, creates a new response handler and passes them to executeRequest. The handler turns
 * the reply's result code into one onFinish call, except a token error, which shows a dialog and
 * never reaches the listener.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.U_RevenueSummaryInfoProto;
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
 * 
 * @typename GetRevenueSummaryInfo
 * @description 取得收益统计信息
 */
public class GetRevenueSummaryInfo extends AbstractRequestIF {

	private static final String LOG_TAG = "GetRevenueSummaryInfo";

	/**
	 * Set by the first getInstance call and reused for every later one; later Context arguments
	 * are ignored.
	 */
	private static GetRevenueSummaryInfo requestInstance = null;

	protected GetRevenueSummaryInfoRequestListener requestListener;

	private GetRevenueSummaryInfo(Context context) {
		super(context);
	}

	public static GetRevenueSummaryInfo getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetRevenueSummaryInfo(context);
		}
		return requestInstance;
	}

	public void getRevenueSummaryInfo() {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL)).append(UrlPartPath.getRevenueSummaryInfoPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getRequestEntity(), getResponseHandler());
	}

	/**
	 * Only authSign, the token JSONParser returns for the context, is sent; on
	 * UnsupportedEncodingException the error is logged and null comes back.
	 */
	protected HttpEntity getRequestEntity() {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> entitylist = new ArrayList<NameValuePair>();
			String token;
			token = JSONParser.getInstance().getToken(context);

			entitylist.add(new BasicNameValuePair("authSign", token));

			entity = new UrlEncodedFormEntity(entitylist);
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
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);

				JSONParser parser = JSONParser.getInstance();
				// SUCCESS leads to parsing, TOKEN_ERROR to a dialog, and any other code is
				// forwarded to the listener unchanged with null data.
				int parserResultCode = parser.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					U_RevenueSummaryInfoProto.U_RevenueSummaryInfo revenueSummaryInfo = parser.ParseRevenueSummaryInfo(strResult);
					if (requestListener != null) {
						// A null parse result is still treated as success, but without data: the
						// listener gets SUCCESS_HAVE_NOT_NEW_DATA and null.
						if (revenueSummaryInfo == null) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, null);
						} else {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, revenueSummaryInfo);
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			// A failed request of any kind reports NetWorkStatus.ERROR; the error body and
			// exception are dropped.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface GetRevenueSummaryInfoRequestListener {
		void onFinish(int resultCode, U_RevenueSummaryInfoProto.U_RevenueSummaryInfo revenueSummaryInfo);
	}

	/**
	 * Only one listener is held at a time; setting a new one replaces the old, and null silences
	 * callbacks.
	 */
	public void setRequestListener(GetRevenueSummaryInfoRequestListener l) {
		this.requestListener = l;
	}
}
