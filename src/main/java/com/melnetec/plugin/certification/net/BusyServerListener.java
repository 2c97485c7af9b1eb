/*
 * Dialog click listener used by SimpleResponseHandler.onFailure: on click it wraps the stored
 * status code and response text in a BaseModel and reports them through callback.onFailure.
 */
package com.melnetec.plugin.certification.net;

import android.view.View;

import com.melnetec.plugin.certification.model.BaseModel;

class BusyServerListener implements View.OnClickListener {
	private final int code;

	private final String message;

	private final ModelCallback callback;

	BusyServerListener(SimpleResponseHandler responseHandler, int code, String message, ModelCallback callback) {
		this.outer = responseHandler;
		this.code = code;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		BaseModel model = new BaseModel();
		// The int code becomes its decimal string, so a status of 503 is reported as "503".
		model.setRespCode(code + "");
		model.setRespMsg(message);
		callback.onFailure(model);
	}
	
	final SimpleResponseHandler outer;

}
