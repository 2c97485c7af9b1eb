/*
 * Base for form requests that carry no token. A subclass builds the form entity from an id in
 * createParams and supplies its handler in createResponseHandler. post then runs the request on
 * the client returned by getAsyncHttpClient.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 不带token的表单请求的基类：子类给出表单和响应处理，post发出请求。
 */
public abstract class BaseRequest extends AbstractRequestIF {

	public BaseRequest(Context context) {
		super(context);
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * These are the headers that AbstractRequestIF builds for requests; subclasses pass them to
	 * post.
	 */
	protected Header[] getHeaders() {
		return getRequestHeaders();
	}

	protected void post(Context context, String url, Header[] headers, HttpEntity entity,
			AsyncHttpResponseHandler handler) {
		executeRequest(getAsyncHttpClient(), url, headers, entity, handler);
	}

	protected abstract HttpEntity createParams(String id);

	protected abstract AsyncHttpResponseHandler createResponseHandler();
}
