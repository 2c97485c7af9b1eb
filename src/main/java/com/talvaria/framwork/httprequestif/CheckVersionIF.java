/*
 * Asks the server whether a newer app version exists. checkVersion posts the current version name
 * as a form with no authSign field. The handler from getResponseHandler reads the error code
 * through JSONParser, and only on SUCCESS asks JSONParser.ParseAPKInfo for the P_APKInfo. The
 * listener then gets the code with that info, or with null for any other code. A transport failure
 * reaches it as NetWorkStatus.ERROR with null.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_APKInfoProto.P_APKInfo;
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

/**
 * 检查新版本：发送当前版本号；有新版本时服务器返回data{downloadURL, versionName, forceDownloadFlag}，
 * 保存后（JSONParser.getP_APKInfo可读）交给监听者；已是最新版本时没有data，监听者收到null。
 */
public class CheckVersionIF extends AbstractRequestIF {
	private static final String LOG_TAG = "CheckVersionIF";
	private static CheckVersionIF requestInstance = null;

	private CheckVersionIF(Context context) {
		super(context);
	}

	public static CheckVersionIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CheckVersionIF(context);
		}
		return requestInstance;
	}

	public void checkVersion(String versionName) {
		final String wholePath = UrlPartPath.baseURL + UrlPartPath.checkVersionPath;
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null version name is sent as an empty value, so the form always carries the field.
			params.add(new BasicNameValuePair("versionName", versionName == null ? "" : versionName));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			// If building the entity fails, the error is logged and entity stays null when
			// executeRequest runs below.
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), entity, getResponseHandler());
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// new String(response) decodes with the platform default charset, which is UTF-8
				// on Android. ParserErrorCode reads the code from the whole JSON text.
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int resultCode = Factory.ParserErrorCode(strResult);
				P_APKInfo apkInfo = null;
				if (resultCode == NetWorkStatus.SUCCESS) {
					apkInfo = Factory.ParseAPKInfo(context, strResult);
				}
				if (requestListener != null) {
					requestListener.onFinish(resultCode, apkInfo);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public interface CheckVersionListener {
		public void onFinish(int resultCode, P_APKInfo apkInfo);
	}

	/**
	 * This field is read inside the handler when the answer arrives, so a listener replaced while
	 * the check is in flight gets the result.
	 */
	protected CheckVersionListener requestListener;

	public void setRequestListener(CheckVersionListener requestListener) {
		this.requestListener = requestListener;
	}
}
