/*
 * Posts an add-order form through one shared instance. addOrderRequest joins the URL, a form body
 * with the three ints and the auth token, and a new handler, then passes them to executeRequest.
 * The handler reports to the single registered listener: the parsed server code on an HTTP
 * success, or NetWorkStatus.ERROR on failure. If no listener is set when the reply arrives, the
 * result is dropped.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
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

public class AddOrderRequestIF extends AbstractRequestIF {
	private final static String LOG_TAG = "AddOrderRequestIF";
	/**
	 * Created on the first getInstance call and reused by every later caller.
	 */
	private static AddOrderRequestIF requestInstance = null;
	/**
	 * Read when each response arrives, not when its request was sent, so replacing it redirects
	 * replies to requests already in flight.
	 */
	protected AddOrderRequestListener requestListener;

	// private constructor
	private AddOrderRequestIF(Context context) {
		super(context);
	}

	public static AddOrderRequestIF getInstance(Context context) {
		// The check is not synchronized, and later calls ignore their context argument.
		if (requestInstance == null) {
			requestInstance = new AddOrderRequestIF(context);
		}
		return requestInstance;
	}

	public void addOrderRequest(int p_id, int p_Type, int p_Money) {
		String URL = UrlPartPath.baseURL + UrlPartPath.addOrderPath;
		// Each call builds a fresh entity and handler; overlapping calls all report to the same
		// listener.
		executeRequest(getAsyncHttpClient(), URL, getRequestHeaders(),
				getDetailRequestEntity(p_id, p_Type, p_Money),
				getDetailResponseHandler());
	}

	// the method which creates the post request entity
	protected HttpEntity getDetailRequestEntity(int p_Id, int p_Type, int p_Money) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p_Id", String
					.valueOf(p_Id)));
			params.add(new BasicNameValuePair("p_Type", String
					.valueOf(p_Type)));
			params.add(new BasicNameValuePair("p_Money", String
					.valueOf(p_Money)));
			// Sends the stored token as authSign.
			params.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			// The entity stays null, and that null is still returned and posted.
			Log.e("DetailRequestIF", "cannot create String entity", e);
		}
		return entity;
	}

	// the method which creates the asynchronous response handler
	protected AsyncHttpResponseHandler getDetailResponseHandler() {
		AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				// Decoded with the platform default charset.
				String strResult = new String(response);
				JSONParser jsonPaser = JSONParser.getInstance();
				// Unlike the get requests in this package, any code, including TOKEN_ERROR, goes
				// straight to the listener with no dialog.
				int result =jsonPaser.ParserErrorCode(strResult) ;			
				
				if (requestListener != null) {
					requestListener.onFinish(result);

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null)
					requestListener.onFinish(NetWorkStatus.ERROR);
			}
		};
		return mHandler;
	}

	public void setRequestListener(AddOrderRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * result is either the server code parsed from the body or NetWorkStatus.ERROR.
	 */
	public interface AddOrderRequestListener {
		public void onFinish(int result);
	}

}
