/*
 * Fetches the ids of the followed industries, stores them in IndustryCashe and then signals a
 * listener that receives neither data nor status. requestFollowIndIds sends a form holding only
 * the authSign token to the follow-ids path through the inherited executeRequest, using a new
 * response handler. On SUCCESS the handler parses a list of id strings, saves it to the cache and
 * then calls onFinish. The same argument-free onFinish follows server error codes and request
 * failures too, so callers can't tell the outcomes apart and must read the cache for the result. A
 * token error shows a dialog instead of calling the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.IndustryCashe;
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

public class GetFollowIndIdsIF extends AbstractRequestIF {

	private static final String LOG_TAG = "GetFollowIndIdsIF";

	protected FollowIndIdsRequestListener requestListener;

	private GetFollowIndIdsIF(Context context) {
		super(context);

	}

	private static GetFollowIndIdsIF FollowIndIdsRequestInstance = null;

	/**
	 * Builds the shared instance on the first call; later Context arguments are ignored.
	 */
	public static GetFollowIndIdsIF getInstance(Context context) {
		if (FollowIndIdsRequestInstance == null) {
			FollowIndIdsRequestInstance = new GetFollowIndIdsIF(context);
		}
		return FollowIndIdsRequestInstance;
	}

	public void requestFollowIndIds() {
		String url = UrlPartPath.baseURL + UrlPartPath.getFollowIndIds;
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(),
				getFollowIndIdsRequestEntity(),
				getFollowIndIdsRequestResponseHandler());
	}

	/**
	 * The body carries only the authSign token; if encoding fails, the error is logged and null is
	 * returned.
	 */
	protected HttpEntity getFollowIndIdsRequestEntity() {
		UrlEncodedFormEntity Entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("authSign", JSONParser
					.getInstance().getToken(context)));

			Entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("GetContributionsIF", "cannot create String entity", e);
		}
		return Entity;
	}

	protected AsyncHttpResponseHandler getFollowIndIdsRequestResponseHandler() {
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

				// The id list is parsed and stored only for SUCCESS; other codes leave the cache
				// untouched by this handler.
				if (resultCode == NetWorkStatus.SUCCESS) {

					List<String> requestResult = Factory
							.ParseProductFollowedIndIds(strResult);
					// The cache write sits inside this check, so without a listener a successful
					// result is not stored.
					if (requestListener != null) {
						// An empty list clears the cached ids: nothing is followed any more.
						if (requestResult.size() == 0) {
							IndustryCashe.getInstance(context).innerSaveIndustryIDs(requestResult);
							requestListener.onFinish();
						} else {
							// A non-empty list takes the same order: save first, then notify, so
							// onFinish runs after the cache holds the new ids.
							IndustryCashe industryCashe = IndustryCashe
									.getInstance(context);
							industryCashe.innerSaveIndustryIDs(requestResult);
							requestListener.onFinish();
						}
					}
				} else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					// On a token error only the dialog is shown; onFinish is not called.
					showDialog(context);
				} else {
					// Other server codes notify without calling the cache.
					if (requestListener != null)
						requestListener.onFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

				// A failed request also ends with the same onFinish, with nothing saved.
				if (requestListener != null)
					requestListener.onFinish();

			}
		};
	}

	public void setRequestListener(FollowIndIdsRequestListener listener) {
		this.requestListener = listener;
	}

	/**
	 * onFinish has no arguments; listeners read the outcome from IndustryCashe.
	 */
	public interface FollowIndIdsRequestListener {
		public void onFinish();
	}
}
