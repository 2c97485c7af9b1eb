/*
 * Registers the phone's device id and push channel id with the server. registerDevice builds the
 * form with getRegisterEntity, which adds the token from JSONParser.getToken. It runs the request
 * with the handler from getRegisterResponseHandler, which reduces the answer to one result code
 * for the callback. The single instance is built from the application context, and the callback is
 * read when the answer arrives.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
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
 * 向服务器登记手机的设备号和推送通道号（登录前也可登记，登录了就带上authSign）
 */
public class DeviceRegisterClient extends AbstractRequestIF {

	private static final String LOG_TAG = "DeviceRegisterClient";

	private static DeviceRegisterClient requestInstance = null;

	protected DeviceRegisterCallback callback;

	private DeviceRegisterClient(Context context) {
		super(context);
	}

	public static DeviceRegisterClient getInstance(Context context) {
		if (requestInstance == null) {
			// The application context is stored, so the instance that outlives the first caller
			// holds no reference to that caller's Activity.
			requestInstance = new DeviceRegisterClient(context.getApplicationContext());
		}
		return requestInstance;
	}

	public void setCallback(DeviceRegisterCallback callback) {
		this.callback = callback;
	}

	/**
	 * @param deviceId
	 *            手机设备号，取不到时为null
	 * @param channelId
	 *            推送通道号
	 */
	public void registerDevice(String deviceId, String channelId) {
		String path = UrlPartPath.baseURL + UrlPartPath.registerDevicePath;
		executeRequest(getAsyncHttpClient(), path, getRequestHeaders(),
				getRegisterEntity(deviceId, channelId), getRegisterResponseHandler());
	}

	protected HttpEntity getRegisterEntity(String deviceId, String channelId) {
		HttpEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null id or channel is sent as an empty value rather than leaving the field out.
			params.add(new BasicNameValuePair("device_id", deviceId == null ? "" : deviceId));
			params.add(new BasicNameValuePair("channel_id", channelId == null ? "" : channelId));
			// authSign is always included, whether or not the user is logged in; its value is
			// whatever JSONParser.getToken returns.
			params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		return entity;
	}

	protected AsyncHttpResponseHandler getRegisterResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Only the error code is read from the answer, and unlike FormRequest a token
				// error opens no dialog here.
				int resultCode = JSONParser.getInstance().ParserErrorCode(new String(response));
				if (callback != null) {
					callback.onFinish(resultCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// Any transport failure reaches the callback as NetWorkStatus.ERROR.
				if (callback != null) {
					callback.onFinish(NetWorkStatus.ERROR);
				}
			}
		};
	}

	public interface DeviceRegisterCallback {
		/**
		 * @param resultCode
		 *            服务器的error_code，0为登记成功
		 */
		public void onFinish(int resultCode);
	}
}
