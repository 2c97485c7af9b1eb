/*
 * Looks up the bank name for a bank card ID. getBankName posts the card ID and the stored auth
 * token to the bank-name path through the inherited executeRequest. A fresh handler from
 * getUserInfoRequestResponseHandler then reports the server's result code, together with the
 * parsed name, to the listener set on the shared instance. That instance is created by the first
 * getInstance call and keeps the context from that call.
 */
package com.talvaria.framwork.httprequestif;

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

public class GetBankNameIF extends AbstractRequestIF {

	private static final String LOG_TAG = "GetBankNameIF";

	public interface GetBankNameListener {
		public void onFinish(int resultCode, String userName);
	}

	private static GetBankNameIF requestInstance = null;
	protected GetBankNameListener requestListener;

	private GetBankNameIF(Context context) {
		super(context);
	}

	public static GetBankNameIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetBankNameIF(context);
		}
		return requestInstance;
	}

	public void getBankName(String bank_card_ID) {
		String wholePath = UrlPartPath.baseURL+UrlPartPath.getBankNamePath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getUserInfoRequestEntity(bank_card_ID), getUserInfoRequestResponseHandler());
	}

	protected HttpEntity getUserInfoRequestEntity(String bank_card_ID) {
		HttpEntity result = null;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("bank_card_ID",bank_card_ID));
			nameValuePairs.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			// If this constructor throws UnsupportedEncodingException, null is returned and sent
			// on.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e("GetUserInfoIF", "cannot create String entity", e);
		}
		return result;
	}

	protected AsyncHttpResponseHandler getUserInfoRequestResponseHandler() {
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

				// The name is parsed before the result code is checked. It is therefore parsed
				// from every reply body, error replies included, and passed along with whatever
				// code came back.
				String result = Factory.ParseGetBankName(strResult);
				// Only a token error is kept from the listener; it shows the dialog instead.
				if(parserResultCode ==NetWorkStatus.TOKEN_ERROR){
					showDialog(context);
				}else{
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, result);
					}
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					// A failed request passes an empty string, not null, as the second argument.
					requestListener.onFinish(NetWorkStatus.ERROR, "");
				}
			}
		};
	}
	
	public void setRequestListener(GetBankNameListener requestListener) {
		this.requestListener = requestListener;
	}
	
}
