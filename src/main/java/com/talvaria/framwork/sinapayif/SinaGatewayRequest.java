package com.talvaria.framwork.sinapayif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.httprequestif.AbstractRequestIF;
import com.talvaria.framwork.json.JSONParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Shared part of the Sina pay gateway requests: a form with service, version, partner_id and the
 * member (identity_id = the user's id), signed with SinaPayMd5 over the sorted "key=value&..." text
 * followed by SinaUrlPartPath.Md5Key, posted to the member gateway. The gateway answers JSON with
 * response_code (SinaUrlPartPath.APPLY_SUCCESS when done) and response_message.
 */
public abstract class SinaGatewayRequest extends AbstractRequestIF {
	private static final String LOG_TAG = "SinaGatewayRequest";

	protected SinaGatewayRequest(Context context) {
		super(context);
	}

	/** Form pairs: key, value, key, value ... beside the common ones. */
	protected void send(String service, String... pairs) {
		Map<String, String> form = new TreeMap<String, String>();
		form.put("service", service);
		form.put("version", SinaUrlPartPath.SinaIFVersion);
		form.put("partner_id", SinaUrlPartPath.Partner_id);
		form.put("identity_id", String.valueOf(JSONParser.getInstance().getUserInfo(context).getUserId()));
		form.put("identity_type", "UID");
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		StringBuilder text = new StringBuilder();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : form.entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		params.add(new BasicNameValuePair("sign_type", "MD5"));
		params.add(new BasicNameValuePair("sign", SinaPayMd5.md5s(text + SinaUrlPartPath.Md5Key)));
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create entity", e);
		}
		executeRequest(getAsyncHttpClient(), SinaUrlPartPath.TestMemeberBaseURL, null, entity, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				JSONObject answer;
				try {
					answer = new JSONObject(new String(response, "UTF-8"));
				} catch (Exception e) {
					onResponse(null, null);
					return;
				}
				onResponse(answer.optString("response_code"), answer);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				onResponse(null, null);
			}
		});
	}

	/** code is null (and answer null) when the gateway could not be reached or its answer could not be read. */
	protected abstract void onResponse(String code, JSONObject answer);

	protected static boolean isSuccess(String code) {
		return SinaUrlPartPath.APPLY_SUCCESS.equals(code);
	}
}
