/*
 * Text response handler that splits failures into three paths, which subclasses implement.
 */
package com.melnetec.plugin.certification.http;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import java.net.SocketTimeoutException;

/**
 * 文本应答处理。失败时分流：超时 → onTimeout；连不上（无 HTTP 状态码）→ onJsonFailure；
 * 服务器返回错误状态码 → onFailure。
 */
public abstract class JsonResponseHandler extends TextHttpResponseHandler {

	public abstract void onJsonFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error);

	public abstract void onTimeout();

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
		// Timeouts are tested first, so a timeout goes to onTimeout whatever the status code.
		if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
			onTimeout();
		} else if (statusCode == 0) {
			onJsonFailure(statusCode, headers, throwable, null);
		} else {
			// Real HTTP error statuses go to the parent, which passes the body on as text.
			super.onFailure(statusCode, headers, responseBytes, throwable);
		}
	}
}
