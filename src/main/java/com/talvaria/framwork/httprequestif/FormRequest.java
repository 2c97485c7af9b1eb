package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Shared part of the request classes that post a form with the token and read {error_code, data}:
 * the error code goes through JSONParser, 1005 opens the login-expired dialog, a transport failure
 * is reported as NetWorkStatus.ERROR. SocialRequest builds on it.
 */
public abstract class FormRequest extends AbstractRequestIF {
	private static final String LOG_TAG = "FormRequest";

	public FormRequest(Context context) {
		super(context);
	}

	/** Form pairs: key, value, key, value ...; authSign is added. */
	protected void post(String url, String... pairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]));
		}
		post(url, params, new Answer() {
			@Override
			public void onAnswer(int resultCode, String strResult) {
				if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					return;
				}
				JSONObject data = null;
				try {
					data = strResult == null ? null : new JSONObject(strResult).optJSONObject("data");
				} catch (Exception e) {
					Log.e(LOG_TAG, "cannot parse " + strResult, e);
				}
				onResult(resultCode, data);
			}
		});
	}

	/** The server's code (or NetWorkStatus.ERROR) and its answer, which is null on a transport failure. */
	protected interface Answer {
		void onAnswer(int code, String strResult);
	}

	/** Posts params with authSign added; 1005 opens the login-expired dialog before answer is told. */
	protected void post(String url, List<NameValuePair> params, final Answer answer) {
		params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create entity", e);
		}
		executeRequest(getAsyncHttpClient(), url, getRequestHeaders(), entity, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String strResult = new String(response);
				int resultCode = JSONParser.getInstance().ParserErrorCode(strResult);
				if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					showDialog(context);
				}
				answer.onAnswer(resultCode, strResult);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				answer.onAnswer(NetWorkStatus.ERROR, null);
			}
		});
	}

	/** The server's code (or NetWorkStatus.ERROR) and its data object, which may be null; not called on 1005. */
	protected void onResult(int code, JSONObject data) {
	}
}
