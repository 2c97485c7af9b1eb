/*
 * Handles replies to postEncrypted. It decrypts the body with the request's seed when asked, then
 * either maps the body straight to modelClass or reads it as JSON and checks status. Each failure
 * path shows a dialog through CommonUtils.showDialog whose click listener reports a BaseModel to
 * callback.onFailure, so the callback learns of an error only after the user clicks. Timing logs
 * measure the reply wait, the decode and the parse, starting from the post-encryption time passed
 * in as startTime.
 */
package com.melnetec.plugin.certification.net;

import android.content.Context;

import com.melnetec.plugin.certification.http.JsonResponseHandler;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.JsonUtil;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应处理，并记录各阶段耗时
 */
class ResponseHandler extends JsonResponseHandler {
	/**
	 * The time postEncrypted finished encrypting; onSuccess logs the wait for the reply from it.
	 */
	private final long startTime;

	private final boolean decrypt;

	private final String key;

	private final boolean isModel;

	private final Class modelClass;

	private final ModelCallback callback;

	private final boolean isJson;

	private final Context context;

	ResponseHandler(HttpUtil httpUtil, long startTime, boolean decrypt, String key, boolean isModel, Class modelClass, ModelCallback callback, boolean isJson, Context context) {
		this.httpUtil = httpUtil;
		this.startTime = startTime;
		this.decrypt = decrypt;
		this.key = key;
		this.isModel = isModel;
		this.modelClass = modelClass;
		this.callback = callback;
		this.isJson = isJson;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String obj) {
		// An empty or null body is only logged, and no callback method is called.
		if (!CommonUtils.isEmpty(obj)) {
			Logger.log("HttpUtil", "received data->" + obj);
			long receivePostResponseTime = System.currentTimeMillis();
			Logger.log("post elapse", "post success time is: " + (receivePostResponseTime - startTime));
			try {
				if (decrypt) {
					obj = httpUtil.decodeWithKey(key, obj);
					Logger.log("HttpUtil", "decodedStr->" + obj);
				}
			} catch (Exception e) {
				// A decode error is swallowed and the still-encrypted text goes on to parsing; on
				// the JSON path a JSONException then leads to onFailure.
				Logger.log("HttpUtil", "decode failed");
			}
			long receivePostDecodeTime = System.currentTimeMillis();
			Logger.log("post elapse", "decode time is: " + (receivePostDecodeTime - receivePostResponseTime));
			try {
				// isModel skips the status check and hands the whole body to JsonUtil.fromJson.
				if (isModel) {
					Object model = JsonUtil.fromJson(obj, modelClass);
					callback.onModel(model);
					return;
				} else {
					JSONObject jsonObject = new JSONObject(obj);
					String respCode = jsonObject.optString("respCode");
					String status = jsonObject.optString("status");
					// Only status decides success here and respCode is ignored, so
					// {"status":"00","respCode":"99"} still reaches onJson or onModel.
					if ("0".equals(status) || "00".equals(status)) {
						if (isJson) {
							callback.onJson(jsonObject);
						} else {
							Object model = JsonUtil.fromJson(obj, modelClass);
							callback.onModel(model);
						}
					} else {
						String respMsg = jsonObject.optString("respMsg");
						// The dialog shows respMsg, and ServerMessageListener sends respCode and
						// respMsg to the callback on click.
						CommonUtils.showDialog(context, respMsg, new ServerMessageListener(this, respCode,
								jsonObject, callback), false, null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Passing a null response string makes onFailure show the vp_service_busy text.
				onFailure(statusCode, headers, (String) null, e);
			}
			// Not reached on the isModel path, which returns early.
			Logger.log("post elapse", "create json time is: " + (System.currentTimeMillis() - receivePostDecodeTime));
		} else {
			Logger.log("HttpUtil", "obj is null or empty!");
		}
	}
	/**
	 *  解析 http 请求失败信息
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.log("HttpUtil", "failed code->" + statusCode);
		Logger.log("HttpUtil", "responseString->" + responseString);
		String msg = responseString;
		// Falls back to the vp_service_busy text when the server sent no body.
		if (CommonUtils.isEmpty(msg)) {
			msg = ResourceHelper.getString(context, "vp_service_busy");
		}
		CommonUtils.showDialog(context, msg, new NetworkErrorListener(this, statusCode, msg, callback), false,
				null);
	}

	@Override
	public void onJsonFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		Logger.log("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
		// With a null context no dialog is shown and the callback is not notified.
		if(context != null){
			String msg = ResourceHelper.getString(context, "vp_connect_error");
			CommonUtils.showDialog(context, msg, new ConnectErrorListener(this, context, callback), false, null);
		}
	}

	@Override
	public void onTimeout() {
		// A timeout reaches the callback as code "-100" through TimeoutListener once the dialog is
		// clicked.
		if(context != null)
		{
			String msg = ResourceHelper.getString(context, "vp_connect_timeout");
			CommonUtils.showDialog(context, msg, new TimeoutListener(this, context, callback), false, null);
		}
	}

	final HttpUtil httpUtil;
}
