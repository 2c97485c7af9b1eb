package com.talvaria.fragment;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 认证成功页的标题文字
 */
class AuthSuccessWordContentListener implements RequestListener {
	private final AuthSuccessFragment fragment;

	AuthSuccessWordContentListener(AuthSuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		if (code == NetWorkStatus.SUCCESS && content != null && content.getTextword().length() > 0) {
			fragment.titleView.setText(content.getTextword());
		}
	}
}
