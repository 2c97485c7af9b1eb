/*
 * Shows fetched tip text on one TextView: the auth page's tipText by default, or any view passed
 * in.
 */
package com.talvaria.fragment;

import android.widget.TextView;

import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.protobuf.P_WordContentProto.P_WordContent;
import com.talvaria.util.NetWorkStatus;

/**
 * 实名认证页的提示文字；认证各页的提示文字同此，显示在给定的文字控件上
 */
class AuthWordContentListener implements RequestListener {
	private final TextView textView;

	AuthWordContentListener(AuthFragment fragment) {
		this(fragment.tipText);
	}

	AuthWordContentListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onFinish(int code, P_WordContent content) {
		// The layout's existing text stays on a failure code, a null content or an empty text
		// word.
		if (code == NetWorkStatus.SUCCESS && content != null && content.getTextword().length() > 0) {
			textView.setText(content.getTextword());
		}
	}
}
