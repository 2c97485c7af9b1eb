/*
 * Shows the banner picture only when the call succeeded, a content object arrived and its picture
 * URL is non-empty; otherwise the banner keeps what it had.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 注册成功页的banner：取到字库内容后显示其中的图片。
 */
class RegistSuccessRequestListener implements RequestListener {
	private final RegistSuccessActivity activity;

	RegistSuccessRequestListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, P_WordContent wordContent) {
		if (resultCode == NetWorkStatus.SUCCESS && wordContent != null
				&& !wordContent.getPicUrl().equals("")) {
			activity.imageLoader.displayImage(wordContent.getPicUrl(), activity.bannerImage);
		}
	}
}
