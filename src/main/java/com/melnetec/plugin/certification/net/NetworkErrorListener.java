/*
 * Dialog click listener used by ResponseHandler.onFailure: on click it reports the HTTP status
 * code and the message that was shown, either the response text or the vp_service_busy string,
 * through callback.onFailure.
 */
package com.melnetec.plugin.certification.net;

import android.view.View;

import com.melnetec.plugin.certification.model.BaseModel;

class NetworkErrorListener implements View.OnClickListener {
	private final int respCode;

	private final String respMsg;

	private final ModelCallback callback;

	NetworkErrorListener(ResponseHandler responseHandler, int respCode, String respMsg, ModelCallback callback) {
		this.outer = responseHandler;
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		BaseModel model = new BaseModel();
		model.setRespCode(respCode + "");
		model.setRespMsg(respMsg);
		callback.onFailure(model);
	}
	
	final ResponseHandler outer;

}
