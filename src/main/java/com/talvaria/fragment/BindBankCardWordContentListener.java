package com.talvaria.fragment;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 绑卡页的提示文字
 */
class BindBankCardWordContentListener implements RequestListener {
	private final BindBankCardFragment fragment;

	BindBankCardWordContentListener(BindBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		if (code == NetWorkStatus.SUCCESS && content != null && fragment.hintText != null) {
			fragment.hintText.setText(content.getTextword());
		}
	}
}
