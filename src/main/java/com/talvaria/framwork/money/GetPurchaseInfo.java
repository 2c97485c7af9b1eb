/*
 * Fetches purchase information for one item id and reports the parsed U_PurchaseInfo to one
 * listener. A caller takes the shared instance, sets a listener with setRequestListener, then
 * calls getPurchaseInfo with the id. That call joins the base URL and path, builds a form body
 * from the id and the token, makes a new response handler and hands them to executeRequest. The
 * reply's result code maps onto one onFinish call, except a token error, which shows a dialog and
 * skips the listener.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.U_PurchaseInfoProto;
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
 * @typename GetPurchaseInfo
 * @description 获取购买活力值信息
 */
public class GetPurchaseInfo extends AbstractRequestIF {

	private static final String LOG_TAG = "GetPurchaseInfo";

	/**
	 * Created on the first getInstance call and returned unchanged afterwards, so only the first
	 * Context is used.
	 */
	private static GetPurchaseInfo requestInstance = null;

	protected GetPurchaseInfoRequestListener requestListener;

	private GetPurchaseInfo(Context context) {
		super(context);
	}

	public static GetPurchaseInfo getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new GetPurchaseInfo(context);
		}
		return requestInstance;
	}

	/**
	 * p_Id goes straight into the form body without any check here.
	 */
	public void getPurchaseInfo(int p_Id) {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL)).append(UrlPartPath.getPurchaseInfoPath).toString();
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getRequestEntity(p_Id), getResponseHandler());
	}

	/**
	 * The form body has two fields, p_Id and then authSign; if encoding throws, the error is
	 * logged and null is returned.
	 */
	protected HttpEntity getRequestEntity(int p_Id) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> entitylist = new ArrayList<NameValuePair>();
			String token;
			token = JSONParser.getInstance().getToken(context);

			// The int is written as its decimal string; for example, 42 becomes the value "42".
			entitylist.add(new BasicNameValuePair("p_Id", (new StringBuilder()).append(p_Id).toString()));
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
				int parserResultCode = parser.ParserErrorCode(strResult);
				if (parserResultCode == NetWorkStatus.SUCCESS) {
					U_PurchaseInfoProto.U_PurchaseInfo purchaseInfo = parser.ParsePurchaseInfo(strResult);
					if (requestListener != null) {
						// A success reply that parses to null is reported as
						// SUCCESS_HAVE_NOT_NEW_DATA, so listeners receive data only with
						// SUCCESS_HAVE_NEW_DATA.
						if (purchaseInfo == null) {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, null);
						} else {
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, purchaseInfo);
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// On this path onFinish is not called at all, so a listener waiting for a
					// result gets no callback.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, null);
					}
				}
			}

			// Every transport failure is reported as NetWorkStatus.ERROR with null data.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface GetPurchaseInfoRequestListener {
		void onFinish(int resultCode, U_PurchaseInfoProto.U_PurchaseInfo purchaseInfo);
	}

	public void setRequestListener(GetPurchaseInfoRequestListener l) {
		this.requestListener = l;
	}
}
