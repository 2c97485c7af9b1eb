/*
 * Handles the word-content reply for a GetWordContent request. It reads the listener from that
 * request at callback time, so a listener changed while the call runs still gets the result.
 */
package com.talvaria.framwork.httprequestif;

import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * GetWordContent的响应：读error_code和data{picUrl, textword}，交给它当前的RequestListener。
 */
class ResponseHandler extends AsyncHttpResponseHandler {
	private final GetWordContent request;

	ResponseHandler(GetWordContent request) {
		this.request = request;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String strResult = new String(response);
		int resultCode = JSONParser.getInstance().ParserErrorCode(strResult);
		P_WordContent content = null;
		// Content is built only on SUCCESS with a data object; otherwise, or if the body is not
		// valid JSON, the listener gets the code with null content.
		if (resultCode == NetWorkStatus.SUCCESS) {
			try {
				JSONObject data = new JSONObject(strResult).optJSONObject("data");
				if (data != null) {
					content = new P_WordContent();
					content.setPicUrl(data.optString("picUrl"));
					content.setTextword(data.optString("textword"));
				}
			} catch (Exception e) {
				Log.e("ResponseHandler", "cannot parse word content", e);
			}
		}
		if (request.requestListener != null) {
			request.requestListener.onFinish(resultCode, content);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		if (request.requestListener != null) {
			// Transport failures report ERROR with no content.
			request.requestListener.onFinish(NetWorkStatus.ERROR, null);
		}
	}
}
