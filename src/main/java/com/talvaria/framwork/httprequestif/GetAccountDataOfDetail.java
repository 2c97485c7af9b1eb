/*
 * Fetches the account detail record for one id and hands the parsed protobuf object to a
 * registered listener. getAccountDataOfDetail posts p_Id and the stored auth token to the
 * account-detail path through the inherited executeRequest, using a fresh handler from
 * getResponseHandler. The handler first reads the server result code, and it parses the body into
 * a P_AccountDataOfDetail only when that code is SUCCESS. A single shared instance keeps one
 * listener, which is read when each reply arrives.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_AccountDataOfDetailProto;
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
 * <p>
 * Package: com.talvaria.framwork.httprequestif
 * </p>
 * <p>
 * File: GetAccountDataOfDetail.java
 * </p>
 * <p>
 * Description: 获取账户详情页请求网络接口类
 * </p>
 * 
 */
public class GetAccountDataOfDetail extends AbstractRequestIF {
	/**
	 * Receives the outcome code and the parsed detail. data is non-null only when the code is
	 * SUCCESS_HAVE_NEW_DATA.
	 */
	public interface GetAccountDataOfDetailRequestListener {
		public void onFinish(int resultCode, P_AccountDataOfDetailProto.P_AccountDataOfDetail data);
	}

	public interface GetFundManagerOfDetailRequestListener {
		public void onFinish(int resultCode, P_AccountDataOfDetailProto.P_AccountDataOfDetail data);
	}

	private static final String LOG_TAG = "GetAccountDataOfDetail";
	private static GetAccountDataOfDetail requestInstance = null;
	protected GetAccountDataOfDetailRequestListener requestListener;

	private GetAccountDataOfDetail(Context context) {
		super(context);
	}

	/**
	 * Created lazily and never replaced here, so the first caller's context is the one kept.
	 */
	public static GetAccountDataOfDetail getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetAccountDataOfDetail(context);
		}
		return requestInstance;
	}

	public void getAccountDataOfDetail(int p_Id) {
		String wholePath = UrlPartPath.baseURL
				+ UrlPartPath.accountDataOfDetailPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getRequestEntity(p_Id), getResponseHandler());
	}

	protected HttpEntity getRequestEntity(int p_Id) {
		HttpEntity result = null;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The id is sent as decimal text, so 57 becomes "57".
			nameValuePairs.add(new BasicNameValuePair("p_Id", p_Id + ""));
			nameValuePairs.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));
			// On UnsupportedEncodingException the entity stays null, and that null goes to
			// executeRequest.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e("ForgetGuesturePassWordIF", "cannot create String entity", e);
		}
		return result;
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
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					P_AccountDataOfDetailProto.P_AccountDataOfDetail obj = Factory
							.ParseAccountDataOfDetail(strResult);

					if (requestListener != null) {
						// A SUCCESS reply whose body yields no object is still reported as
						// success, but as SUCCESS_HAVE_NOT_NEW_DATA with null data.
						if (obj == null) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									null);
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA, obj);
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// A token error shows the dialog and does not call the listener. Other codes
					// reach the listener with null data, and so does NetWorkStatus.ERROR when the
					// request fails.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public void setRequestListener(
			GetAccountDataOfDetailRequestListener requestListener) {
		this.requestListener = requestListener;
	}
}
