/*
 * Fetches the user's withdrawal records and reports the parsed L_WithdrawRecord to one listener. A
 * caller gets the shared instance, registers a listener with setRequestListener, then calls
 * getWithdrawRecord. That call joins the base URL and path, builds a form body holding only the
 * token, makes a new response handler and hands them to executeRequest. The reply's result code
 * becomes one onFinish call, except a token error, which shows a dialog instead of notifying the
 * listener.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.L_WithdrawRecordProto;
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
 * @typename GetWithdrawRecord
 * @description 取得提现记录信息
 */
public class GetWithdrawRecord extends AbstractRequestIF {

	private static final String LOG_TAG = "GetWithdrawRecord";

	/**
	 * Created by the first getInstance call and reused afterwards, so any later Context is
	 * ignored.
	 */
	private static GetWithdrawRecord requestInstance = null;

	protected GetWithdrawRecordRequestListener requestListener;

	private GetWithdrawRecord(Context context) {
		super(context);
	}

	public static GetWithdrawRecord getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetWithdrawRecord(context);
		}
		return requestInstance;
	}

	public void getWithdrawRecord() {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL)).append(UrlPartPath.getWithdrawRecordPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getRequestEntity(), getResponseHandler());
	}

	/**
	 * The body carries one field, authSign, with the stored token; if encoding fails, the error is
	 * only logged and null is returned.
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
				// The result code picks the branch: SUCCESS parses the record, TOKEN_ERROR opens a
				// dialog, and any other code is passed on unchanged with null.
				int parserResultCode = parser.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					L_WithdrawRecordProto.L_WithdrawRecord withdrawRecord = parser.ParseWithdrawRecord(strResult);
					if (requestListener != null) {
						// A non-null record gives SUCCESS_HAVE_NEW_DATA; a null one gives
						// SUCCESS_HAVE_NOT_NEW_DATA with null rather than an error.
						if (withdrawRecord != null) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, withdrawRecord);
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

			// Transport failures of every kind are reported as NetWorkStatus.ERROR with null data.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface GetWithdrawRecordRequestListener {
		void onFinish(int resultCode, L_WithdrawRecordProto.L_WithdrawRecord withdrawRecord);
	}

	/**
	 * Holds just one listener; each call overwrites the last, and null turns callbacks off.
	 */
	public void setRequestListener(GetWithdrawRecordRequestListener l) {
		this.requestListener = l;
	}
}
