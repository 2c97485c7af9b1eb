/*
 * Dialog click listener used by SimpleResponseHandler when a reply's respCode or status is not "0"
 * or "00": on click it passes the server's respCode and respMsg to callback.onFailure in a
 * BaseModel.
 */
package com.melnetec.plugin.certification.net;

import android.view.View;

import com.melnetec.plugin.certification.model.BaseModel;

import org.json.JSONObject;

class JsonServerMessageListener implements View.OnClickListener {
	private final String respCode;

	private final JSONObject json;

	private final ModelCallback callback;

	JsonServerMessageListener(SimpleResponseHandler responseHandler, String respCode, JSONObject json,
			ModelCallback callback) {
		this.outer = responseHandler;
		this.respCode = respCode;
		this.json = json;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		BaseModel model = new BaseModel();
		model.setRespCode(respCode + "");
		// respMsg is read from the stored JSON when the click happens.
		model.setRespMsg(json.optString("respMsg"));
		callback.onFailure(model);
	}

	final SimpleResponseHandler outer;

}
