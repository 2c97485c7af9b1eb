/*
 * Retrieves the fund manager details for one item, given by p_Id, and reports them to a single
 * listener along with a status code. getFundManagerOfDetail joins the base URL and the
 * fund-manager path, encodes p_Id and the authSign token as a form, and hands it with a new
 * response handler to the inherited executeRequest. The handler parses the result code first and
 * parses the fund manager object only on SUCCESS, choosing between have-new-data and
 * have-no-new-data statuses. One lazily created instance is shared, and its listener field is
 * replaced by each setRequestListener call.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_FundManagerOfDetailProto;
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

public class GetFundManagerOfDetailIF extends AbstractRequestIF {
	private static final String LOG_TAG = "GetFundManagerOfDetailIF";
	private GetFundManagerOfDetailIF(Context context) {
		super(context);
	}

	private static GetFundManagerOfDetailIF requestInstance = null;

	/**
	 * The first call fixes the instance and its Context; Context arguments on later calls are
	 * unused.
	 */
	public static GetFundManagerOfDetailIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetFundManagerOfDetailIF(context);
		}
		return requestInstance;
	}

	public void getFundManagerOfDetail(int p_Id) {
		String url = UrlPartPath.baseURL + UrlPartPath.fundManagerOfDetailPath;
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(),
				getRequestEntity(p_Id), getResponseHandler());
	}

	/**
	 * p_Id 15 is sent as "15", followed by authSign with the stored token; a failed encoding is
	 * logged and yields null.
	 */
	protected HttpEntity getRequestEntity(int p_Id) {
		UrlEncodedFormEntity Entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p_Id", p_Id + ""));
			params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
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
				// Only SUCCESS triggers ParsefundManagerOfDetail; every other code skips parsing.
				if (resultCode == NetWorkStatus.SUCCESS) {
					P_FundManagerOfDetailProto.P_FundManagerOfDetail fundManagerOfDetail = Factory
							.ParsefundManagerOfDetail(strResult);

					// A null result maps to SUCCESS_HAVE_NOT_NEW_DATA with null, and a non-null
					// one to SUCCESS_HAVE_NEW_DATA with the object; without a listener the object
					// is discarded.
					if (requestListener != null) {
						if (fundManagerOfDetail == null) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									fundManagerOfDetail);
						}
					}
				}else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					// A token error shows the dialog, and the listener gets no callback.
					showDialog(context);
				} else {
					// Codes other than SUCCESS and TOKEN_ERROR are passed through unchanged, with
					// null data.
					if (requestListener != null)
						requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				// Any failure reports ERROR and null, independent of statusCode and the throwable.
				if (requestListener != null)
					requestListener.onFinish(NetWorkStatus.ERROR, null);
			}
		};
	}

	/**
	 * Read when the response arrives, so the listener set at that time is the one called.
	 */
	protected GetFundManagerOfDetailRequestListener requestListener;

	public void setRequestListener(GetFundManagerOfDetailRequestListener listener) {
		this.requestListener = listener;
	}

	/**
	 * The second argument is non-null only together with SUCCESS_HAVE_NEW_DATA.
	 */
	public interface GetFundManagerOfDetailRequestListener {
		public void onFinish(int result, P_FundManagerOfDetailProto.P_FundManagerOfDetail costDataOfDetail);
	}

}
