package com.talvaria.fragment;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 实名认证页的提示文字
 */
class AuthWordContentListener implements RequestListener {
	private final AuthFragment fragment;

	AuthWordContentListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		if (code == NetWorkStatus.SUCCESS && content != null && content.getTextword().length() > 0) {
			fragment.tipText.setText(content.getTextword());
		}
	}
}
