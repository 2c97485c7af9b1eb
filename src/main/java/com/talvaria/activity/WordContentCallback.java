/*
 * Puts the fetched P_WordContent text into BuySuccessActivity's detail line and keeps a copy in
 * contentText for the activity.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 购买成功页的文字内容：显示在说明行
 */
class WordContentCallback implements RequestListener {
	private final BuySuccessActivity activity;

	WordContentCallback(BuySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		// A failed request, null content or empty text leaves both the detail line and contentText
		// as they were.
		if (code == NetWorkStatus.SUCCESS && content != null && content.getTextword().length() > 0) {
			activity.contentText = content.getTextword();
			activity.detailText.setText(activity.contentText);
		}
	}
}
