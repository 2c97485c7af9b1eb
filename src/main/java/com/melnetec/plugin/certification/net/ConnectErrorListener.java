/*
 * Dialog click listener used by ResponseHandler.onJsonFailure: on click it reports a connect error
 * to the callback as a BaseModel with code "-200" and the vp_connect_error string resource.
 */
package com.melnetec.plugin.certification.net;

import android.content.Context;
import android.view.View;

import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.utils.ResourceHelper;

class ConnectErrorListener implements View.OnClickListener {
	private final Context context;

	private final ModelCallback callback;

	ConnectErrorListener(ResponseHandler responseHandler, Context context, ModelCallback callback) {
		this.outer = responseHandler;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		BaseModel model = new BaseModel();
		model.setRespCode("-200");
		// The message is looked up by resource name when the click happens, so the context must
		// still be usable at that point.
		model.setRespMsg(context.getString(ResourceHelper.getStringId(context, "vp_connect_error")));
		callback.onFailure(model);
	}
	
	final ResponseHandler outer;

}
