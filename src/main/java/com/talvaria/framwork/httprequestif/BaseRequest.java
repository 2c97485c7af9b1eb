package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.http.AsyncHttpClient;
import com.talvaria.framwork.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 不带token的表单请求的基类：子类给出表单和响应处理，post发出请求。
 */
public abstract class BaseRequest {
	private Context context;
	private AsyncHttpClient client = new AsyncHttpClient();

	public BaseRequest(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return context;
	}

	protected Header[] getHeaders() {
		List<Header> headerList = new ArrayList<Header>();
		return headerList.toArray(new Header[headerList.size()]);
	}

	protected void post(Context context, String url, Header[] headers, HttpEntity entity,
			AsyncHttpResponseHandler handler) {
		client.post(context, url, headers, entity, null, handler);
	}

	protected abstract HttpEntity createParams(String id);

	protected abstract AsyncHttpResponseHandler createResponseHandler();
}
