/*
 * Replaces ChargeSuccessActivity's title with the text fetched as P_WordContent.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 充值成功页的文字内容：显示在标题行
 */
class WordContentListener implements RequestListener {
	private final ChargeSuccessActivity activity;

	WordContentListener(ChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		// Only applies when the activity's status is 0. Any other status, a failed request, null
		// content or empty text keeps the current title.
		if (activity.status == 0 && code == NetWorkStatus.SUCCESS && content != null && content.getTextword().length() > 0) {
			activity.titleView.setText(content.getTextword());
		}
	}
}
