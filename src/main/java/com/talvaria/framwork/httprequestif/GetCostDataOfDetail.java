/*
 * Fetches the cost data for one item, chosen by p_Id, and reports it to one listener with a status
 * refined from the server's result code. getCostDataOfDetail joins the base URL and the cost path,
 * builds a form body of p_Id and the authSign token, and passes it with a new response handler to
 * the inherited executeRequest. The handler reads the result code first and parses the cost data
 * only when that code is SUCCESS. The single shared instance keeps one listener, which each
 * setRequestListener call replaces.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_CostDataOfDetailProto;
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

public class GetCostDataOfDetail extends AbstractRequestIF {
	private static final String LOG_TAG = "GetCostDataOfDetail";

	private GetCostDataOfDetail(Context context) {
		super(context);
	}

	private static GetCostDataOfDetail requestInstance = null;

	/**
	 * Returns the one instance built on the first call; Context arguments passed on later calls
	 * have no effect.
	 */
	public static GetCostDataOfDetail getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetCostDataOfDetail(context);
		}
		return requestInstance;
	}

	public void getCostDataOfDetail(int p_Id) {
		String url = UrlPartPath.baseURL + UrlPartPath.costDataOfDetailPath;
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(),
				getRequestEntity(p_Id), getResponseHandler());
	}

	/**
	 * For p_Id 42 the form holds p_Id="42" and then authSign with the stored token; if encoding
	 * fails, the error is logged and null is returned.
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

				// SUCCESS is split in two: a null parse result becomes SUCCESS_HAVE_NOT_NEW_DATA
				// with null, and any other result becomes SUCCESS_HAVE_NEW_DATA with the object,
				// so this handler never passes plain SUCCESS on.
				if (resultCode == NetWorkStatus.SUCCESS) {
					P_CostDataOfDetailProto.P_CostDataOfDetail costDataOfDetail = Factory
							.ParseCostDataOfDetail(strResult);

					// With no listener set, the parsed data is dropped.
					if (requestListener != null) {
						if (costDataOfDetail == null) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									costDataOfDetail);
						}
					}
				} else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					// A token error shows the dialog and skips the listener, so a caller waiting
					// on onFinish gets no callback.
					showDialog(context);
				} else {
					// Any other server code is forwarded unchanged, with null data.
					if (requestListener != null)
						requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				// A failed request reports ERROR with null, whatever statusCode is.
				if (requestListener != null)
					requestListener.onFinish(NetWorkStatus.ERROR, null);
			}
		};
	}

	/**
	 * Read only when a response arrives, so the response reaches whichever listener is set at that
	 * moment, not the one set when the request was sent.
	 */
	protected GetCostDataOfDetailRequestListener requestListener;

	public void setRequestListener(GetCostDataOfDetailRequestListener listener) {
		this.requestListener = listener;
	}

	public interface GetCostDataOfDetailRequestListener {
		public void onFinish(int result, P_CostDataOfDetailProto.P_CostDataOfDetail costDataOfDetail);
	}

}
