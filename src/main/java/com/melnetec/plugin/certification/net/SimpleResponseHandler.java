/*
 * Handles replies to postPlain. It decrypts when asked, then maps the body to modelClass or checks
 * it as JSON, and raises a dialog for any error whose click listener reports a BaseModel to
 * callback.onFailure. Unlike ResponseHandler, it requires both respCode and status to be "0" or
 * "00", it passes the body on to onFailure after a JSON error, and its onFailure shows a fixed
 * busy message.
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

class SimpleResponseHandler extends JsonResponseHandler {
	private final boolean decrypt;

	private final String key;

	private final ModelCallback callback;

	private final Context context;

	private final boolean isJson;

	private final Class modelClass;

	private final boolean isModel;

	SimpleResponseHandler(HttpUtil httpUtil, boolean decrypt, String key, boolean isModel, Class modelClass,
			ModelCallback callback, boolean isJson, Context context) {
		this.outer = httpUtil;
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
		// An empty or null body is only logged, and no callback is called.
		if (!CommonUtils.isEmpty(obj)) {
			Logger.log("HttpUtil", "received data->" + obj);
			try {
				if (decrypt) {
					obj = outer.decodeWithKey(key, obj);
					Logger.log("HttpUtil", "decodedStr->" + obj);
				}
			} catch (Exception e) {
				// Decode errors are swallowed, and the undecoded text continues to parsing.
				Logger.log("HttpUtil", "decode failed");
			}
			try {
				if (isModel) {
					Object model = JsonUtil.fromJson(obj, modelClass);
					callback.onModel(model);
				} else {
					JSONObject jsonObject = new JSONObject(obj);
					String respCode = jsonObject.optString("respCode");
					String status = jsonObject.optString("status");
					// Both fields must be "0" or "00": respCode "00" with status "0" succeeds, but
					// status "00" with respCode "99" shows the respMsg dialog.
					if (("0".equals(respCode) || "00".equals(respCode))
							&& ("0".equals(status) || "00".equals(status))) {
						if (isJson) {
							callback.onJson(jsonObject);
						} else {
							Object model = JsonUtil.fromJson(obj, modelClass);
							callback.onModel(model);
						}
					} else {
						String respMsg = jsonObject.optString("respMsg");
						CommonUtils.showDialog(context, respMsg, new JsonServerMessageListener(this, respCode,
								jsonObject, callback), false, null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The unparsed body is passed on, and BusyServerListener later reports it to the
				// callback as the message.
				onFailure(statusCode, headers, obj, e);
			}
		} else {
			Logger.log("HttpUtil", "obj is null or empty!");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.log("HttpUtil", "failed code->" + statusCode);
		Logger.log("HttpUtil", "responseString->" + responseString);
		// The dialog shows the fixed text, while the status code and the raw response string reach
		// the callback on click.
		CommonUtils.showDialog(context, "服务器繁忙，请稍后重试", new BusyServerListener(this, statusCode, responseString,
				callback), false, null);
	}

	@Override
	public void onJsonFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		Logger.log("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
		// With no context there is no dialog and no callback.
		if (context != null) {
			String msg = ResourceHelper.getString(context, "vp_connect_error");
			CommonUtils.showDialog(context, msg, new SimpleConnectErrorListener(this, context, callback),
					false, null);
		}
	}

	@Override
	public void onTimeout() {
		if (context != null) {
			String msg = ResourceHelper.getString(context, "vp_connect_timeout");
			CommonUtils.showDialog(context, msg, new SimpleTimeoutListener(this, context, callback), false,
					null);
		}
	}

	final HttpUtil outer;
}
