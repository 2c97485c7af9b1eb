/*
 * Thin wrapper around one AsyncHttpClient that posts form parameters to the gateway and can cancel
 * everything this instance started.
 */
package com.melnetec.plugin.certification.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 网关的 HTTP 客户端，以表单 POST 发送请求。
 */
public class HttpClient {

	/**
	 * In milliseconds: 30 * 1000 = 30000, that is, 30 seconds.
	 */
	private static final int TIMEOUT = 30 * 1000;

	private final AsyncHttpClient client = new AsyncHttpClient();

	public HttpClient() {
		client.setTimeout(TIMEOUT);
	}

	public void post(Context context, String url, RequestParams params, JsonResponseHandler handler) {
		client.post(context, url, params, handler);
	}

	public void cancelRequests(boolean mayInterruptIfRunning) {
		client.cancelAllRequests(mayInterruptIfRunning);
	}
}
