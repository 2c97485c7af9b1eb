/*
 * Fetches the user's order-record list and reports it to one listener. A caller gets the shared
 * instance from getInstance, registers a listener with setRequestListener, then calls
 * getOrderRecord. That call joins the base URL and path, builds a token-only form body and a fresh
 * response handler, and hands them to executeRequest. The handler turns the reply's result code
 * into one onFinish call, except on a token error, where it shows a dialog and the listener is not
 * called.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.L_OrderRecordListItemProto;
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
 * @typename GetOrderRecord
 * @description 获取下单记录list
 */
public class GetOrderRecord extends AbstractRequestIF {

	private static final String LOG_TAG = "GetOrderRecord";

	/**
	 * Created by the first getInstance call and reused after that, so the Context passed to any
	 * later call is ignored.
	 */
	private static GetOrderRecord requestInstance = null;

	protected GetOrderRecordRequestListener requestListener;

	private GetOrderRecord(Context context) {
		super(context);
	}

	public static GetOrderRecord getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetOrderRecord(context);
		}
		return requestInstance;
	}

	public void getOrderRecord() {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL)).append(UrlPartPath.getOrderRecordPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getRequestEntity(), getResponseHandler());
	}

	/**
	 * The form body holds only authSign, the token JSONParser reads for this context; if encoding
	 * fails, the error is logged and null is returned.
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
				// SUCCESS parses the list, TOKEN_ERROR shows a dialog, and any other code goes to
				// the listener unchanged with a null list.
				int parserResultCode = parser.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					List<L_OrderRecordListItemProto.L_OrderRecordListItem> list = parser.ParseOrderRecord(strResult);
					if (requestListener != null) {
						// Empty and missing lists both give SUCCESS_HAVE_NOT_NEW_DATA with null,
						// so a listener never gets an empty list; for example, zero parsed items
						// yields onFinish(SUCCESS_HAVE_NOT_NEW_DATA, null).
						if (list != null && list.size() != 0) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, list);
						} else {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, null);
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

			// Any transport failure reports NetWorkStatus.ERROR; the status code, body and error
			// are not passed on.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface GetOrderRecordRequestListener {
		void onFinish(int resultCode, List<L_OrderRecordListItemProto.L_OrderRecordListItem> list);
	}

	public void setRequestListener(GetOrderRecordRequestListener l) {
		this.requestListener = l;
	}
}
