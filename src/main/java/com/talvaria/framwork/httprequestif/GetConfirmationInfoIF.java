/*
 * Requests the confirmation info for the signed-in user and hands the parsed bank info to one
 * registered listener. getConfirmationInfo builds the URL from UrlPartPath, plus a form body whose
 * only field is the stored authSign token and a new response handler, and passes all three to the
 * inherited executeRequest. The handler reads the body twice, once for a result code and once for
 * a P_BankInfo, then either shows the token dialog or calls the listener. One shared instance
 * holds the listener, so each setRequestListener call replaces the one before it.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_BankInfoProto;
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

public class GetConfirmationInfoIF extends AbstractRequestIF {

	private static final String LOG_TAG = "GetConfirmationInfoIF";

	protected GetConfirmationInfoListener requestListener;

	private GetConfirmationInfoIF(Context context) {
		super(context);

	}

	private static GetConfirmationInfoIF requestInstance = null;

	/**
	 * Creates the instance on the first call only; the Context given on any later call is ignored,
	 * and the first caller's is kept.
	 */
	public static GetConfirmationInfoIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetConfirmationInfoIF(context);
		}
		return requestInstance;
	}

	public void getConfirmationInfo() {
		String url = UrlPartPath.baseURL + UrlPartPath.getConfirmationInfoPath;
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(),
				getUserInfoRequestEntity(),
				getUserInfoRequestResponseHandler());
	}

	/**
	 * Logs and returns null if the form entity can't be built; the token is looked up through
	 * JSONParser for this instance's context.
	 */
	protected HttpEntity getUserInfoRequestEntity() {
		UrlEncodedFormEntity Entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));

			Entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("GetUserInfoIF", "cannot create String entity", e);
		}
		return Entity;
	}

	protected AsyncHttpResponseHandler getUserInfoRequestResponseHandler() {
		return new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				Log.d(LOG_TAG, "onSuccess");

				// The bank info is parsed before the code is checked and is passed on with every
				// code except TOKEN_ERROR, so a listener must check the code before trusting the
				// object.
				String strResult = new String(body);
				JSONParser Factory = JSONParser.getInstance();
				int resultCode = Factory.ParserErrorCode(strResult);
				P_BankInfoProto.P_BankInfo result = Factory.ParseBankInfo(strResult);

				// On a token error only the dialog is shown and the listener is never called.
				if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				} else {
					if (requestListener != null)
						requestListener.onFinish(resultCode, result);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				// Any request failure is reported as NetWorkStatus.ERROR with null bank info,
				// whatever statusCode is.
				if (requestListener != null)
					requestListener.onFinish(NetWorkStatus.ERROR, null);
			}
		};
	}

	public void setRequestListener(GetConfirmationInfoListener listener) {
		this.requestListener = listener;
	}

	public interface GetConfirmationInfoListener {
		public void onFinish(int result, P_BankInfoProto.P_BankInfo bankInfo);
	}
}
