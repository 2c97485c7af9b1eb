/*
 * Requests the product entries whose ids are given as a comma-separated string and merges the
 * parsed reply into FocousedProductListCache. requestProductList builds the URL, gets the form
 * body from getFeedListRequestEntity and a fresh handler from getFeedListResponseHandler, then
 * passes all three to the inherited executeRequest. The handler reads the listener field only when
 * the reply arrives, so it notifies whichever listener is set at that moment. One shared instance
 * holds that listener for all callers.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class FocousProductListRequestIF extends AbstractRequestIF {

	private static final String LOG_TAG = "FocousProductListRequestIF";

	public interface FocousListRequestListener {
		public void onFinish(int resultCode1, int resultCode2);
	}

	/**
	 * Created lazily and never reset here, so the context from the first getInstance call is the
	 * one kept; later contexts are ignored.
	 */
	private static FocousProductListRequestIF RequestInstance = null;
	protected FocousListRequestListener requestListener;

	private FocousProductListRequestIF(Context context) {
		super(context);
	}

	public static FocousProductListRequestIF getInstance(Context context) {
		if (RequestInstance == null) {
			RequestInstance = new FocousProductListRequestIF(context);
		}
		return RequestInstance;
	}

	public void requestProductList(String P_Ids) {
		String wholePath = UrlPartPath.baseURL+UrlPartPath.productListByIdsPath;
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
				getFeedListRequestEntity(P_Ids), getFeedListResponseHandler());
	}

	protected HttpEntity getFeedListRequestEntity(String p_Ids) {
		HttpEntity result = null;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// A null or empty id string leaves out the p_Ids field, so only authSign is sent.
			// Example: "12, 34" splits into "12" and " 34", which trim to 12 and 34 and give the
			// JSON text [12,34]. A non-numeric entry throws NumberFormatException, which this
			// method does not catch.
			if (p_Ids != null && !p_Ids.equals("")) {
				String[] idsArray = p_Ids.split(",");
				JSONArray jsonarray = new JSONArray();
				for (int i = 0; i < idsArray.length; i++) {
					try {
						jsonarray.put(i, Integer.parseInt(idsArray[i].trim()));
					} catch (JSONException e) {
						Log.e("SaveFollowedUsersRequestIF",
								"cannot create String entity", e);
					}
				}

				// The JSON text is percent-encoded here, and the form entity encodes the value
				// again, so [12,34] goes out as %255B12%252C34%255D.
				nameValuePairs.add(new BasicNameValuePair("p_Ids",
						URLEncoder.encode(jsonarray.toString(), "utf-8")));
			}
			nameValuePairs.add(new BasicNameValuePair("authSign",
					JSONParser.getInstance().getToken(context)));
			// If URLEncoder or this constructor throws UnsupportedEncodingException, result stays
			// null and that null is passed on to executeRequest.
			result = new UrlEncodedFormEntity(nameValuePairs);
		} catch (UnsupportedEncodingException e) {
			Log.e("FeedListRequestIF", "cannot create String entity", e);
		}

		return result;
	}

	protected AsyncHttpResponseHandler getFeedListResponseHandler() {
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

					List<P_ProductListItemProto.P_ProductListItem> list = Factory.ParseProductListData(strResult);
					// The count returned by the cache decides the outcome. A count of 0 is
					// reported as SUCCESS_HAVE_NOT_NEW_DATA, and any other count as
					// SUCCESS_HAVE_NEW_DATA. The count is the second argument either way.
					int updataLength = FocousedProductListCache.getInstance(
							context).addToProjectListCache(list);

					if (requestListener != null) {
						if (updataLength == 0) {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
									updataLength);
							Log.d("LOG_TAG", "updataLength == 0");
						} else {
							requestListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
									updataLength);
							Log.d("LOG_TAG", "SUCCESS_HAVE_NEW_DATA");
						}
					}
				} else if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
					// A token error only shows the dialog; the listener is not called.
					showDialog(context);
				} else {
					if (requestListener != null) {
						requestListener.onFinish(parserResultCode, 0);
					}
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// A failed request and any other server code both reach the listener with 0 as the
				// second argument.
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, 0);
				}
			}
		};
	}

	public void setRequestListener(FocousListRequestListener requestListener) {
		this.requestListener = requestListener;
	}

}
