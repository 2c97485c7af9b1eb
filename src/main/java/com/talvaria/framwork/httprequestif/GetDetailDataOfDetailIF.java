/*
 * Loads the detail data for one item, given by p_Id, and delivers it to one listener together with
 * a status code. getDetailDataOfDetail joins the base URL and the detail path and sends a form of
 * p_Id and the authSign token through the inherited executeRequest. The response handler extracts
 * the result code first, parses the detail object only on SUCCESS, and turns that case into a
 * have-new-data or have-no-new-data status. State is shared through one lazily built instance
 * whose listener field each setRequestListener call overwrites.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_DetailDataOfDetailProto;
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

public class GetDetailDataOfDetailIF extends AbstractRequestIF {
	private static final String LOG_TAG = "GetDetailDataOfDetailIF";

	private GetDetailDataOfDetailIF(Context context) {
		super(context);
	}

	private static GetDetailDataOfDetailIF requestInstance = null;

	/**
	 * Only the first call builds the instance, so only the first Context is kept.
	 */
	public static GetDetailDataOfDetailIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetDetailDataOfDetailIF(context);
		}
		return requestInstance;
	}

	public void getDetailDataOfDetail(int p_Id) {
		String url = UrlPartPath.baseURL + UrlPartPath.detailDataOfDetailPath;
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(),
				getRequestEntity(p_Id), getResponseHandler());
	}

	/**
	 * Fields go in order p_Id, then authSign; p_Id 7 is sent as the string "7". Returns null,
	 * after logging, if the entity can't be encoded.
	 */
	protected HttpEntity getRequestEntity(int p_Id) {
		UrlEncodedFormEntity Entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p_Id", p_Id + ""));
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
			Entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("ForgetGuesturePassWordIF", "cannot create String entity",
					e);
		}
		return Entity;
	}

	protected AsyncHttpResponseHandler getResponseHandler() {

		return new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				Log.d(LOG_TAG, "onSuccess");

				String strResult = new String(body);
				JSONParser Factory = JSONParser.getInstance();
				int resultCode = Factory.ParserErrorCode(strResult);

				// Parsing runs only for SUCCESS, so other codes never reach
				// ParseDetailDataOfDetail.
				if (resultCode == NetWorkStatus.SUCCESS) {
					P_DetailDataOfDetailProto.P_DetailDataOfDetail detailDataOfDetail = Factory
							.ParseDetailDataOfDetail(strResult);

					// A null parse result means SUCCESS_HAVE_NOT_NEW_DATA; a non-null one means
					// SUCCESS_HAVE_NEW_DATA and carries the object. If no listener is set, the
					// result is discarded.
					if (requestListener != null) {
						if (detailDataOfDetail == null) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									detailDataOfDetail);
						}
					}
				} else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					// The listener is not notified on a token error; only the dialog appears.
					showDialog(context);
				} else {
					// Server codes other than SUCCESS and TOKEN_ERROR reach the listener as they
					// are, with no data.
					if (requestListener != null)
						requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				// A transport or HTTP failure becomes ERROR with null data, regardless of
				// statusCode or the throwable.
				if (requestListener != null)
					requestListener.onFinish(NetWorkStatus.ERROR, null);
			}
		};
	}

	/**
	 * Looked up when the response arrives, not when the request is made.
	 */
	protected GetDetailDataOfDetailRequestListener requestListener;

	public void setRequestListener(GetDetailDataOfDetailRequestListener listener) {
		this.requestListener = listener;
	}

	/**
	 * The second argument is non-null only when the result is SUCCESS_HAVE_NEW_DATA.
	 */
	public interface GetDetailDataOfDetailRequestListener {
		public void onFinish(int result, P_DetailDataOfDetailProto.P_DetailDataOfDetail costDataOfDetail);
	}

}
