package com.talvaria.framwork.socialif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.httprequestif.AbstractRequestIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社交接口请求的共同部分：表单POST带authSign，error_code为0时把返回文本交给DataHandler，
 * 1005弹出重新登录对话框，其他错误和网络失败交给onError。
 */
public abstract class SocialRequest extends AbstractRequestIF {
	private static final String LOG_TAG = "SocialRequest";

	protected SocialRequest(Context context) {
		super(context);
	}

	/** 出错（含token错误）时调用，code为error_code或NetWorkStatus.ERROR */
	protected abstract void onError(int code);

	protected List<NameValuePair> params() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
		return params;
	}

	public interface DataHandler {
		void onData(String strResult) throws Exception;
	}

	protected void post(String path, List<NameValuePair> params, final DataHandler handler) {
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		executeRequest(getAsyncHttpClient(), UrlPartPath.baseURL + path, getRequestHeaders(), entity,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						String strResult = new String(response);
						int code = JSONParser.getInstance().ParserErrorCode(strResult);
						if (code == NetWorkStatus.SUCCESS) {
							try {
								handler.onData(strResult);
								return;
							} catch (Exception e) {
								Log.e(LOG_TAG, "cannot parse " + strResult, e);
								code = NetWorkStatus.ERROR;
							}
						} else if (code == NetWorkStatus.TOKEN_ERROR) {
							showDialog(context);
						}
						onError(code);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
						onError(NetWorkStatus.ERROR);
					}
				});
	}
}
