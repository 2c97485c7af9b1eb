/*
 * Dialog click listener used by SimpleResponseHandler.onTimeout: on click it sends
 * callback.onFailure a BaseModel with code "-100" and the vp_connect_timeout string resource.
 */
package com.melnetec.plugin.certification.net;

import android.content.Context;
import android.view.View;

import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.utils.ResourceHelper;

class SimpleTimeoutListener implements View.OnClickListener {
	private final Context context;

	private final ModelCallback callback;

	SimpleTimeoutListener(SimpleResponseHandler responseHandler, Context context, ModelCallback callback) {
		this.outer = responseHandler;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		BaseModel model = new BaseModel();
		model.setRespCode("-100");
		// The string is resolved from the context at click time, so the context must still be
		// usable then.
		model.setRespMsg(context.getString(ResourceHelper.getStringId(context, "vp_connect_timeout")));
		callback.onFailure(model);
	}
	
	final SimpleResponseHandler outer;

}
