package com.talvaria.fragment;

import com.talvaria.framwork.sinapayif.SinaPayAuthRequest;
import com.talvaria.protobuf.ProtoDataHolder;

/**
 * Sina real-name status: kept in the fragment (null while not verified).
 */
class AuthSuccessAuthListener implements SinaPayAuthRequest.AuthListener {
	private final AuthSuccessFragment fragment;

	AuthSuccessAuthListener(AuthSuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, ProtoDataHolder holder) {
		fragment.protoDataHolder = holder;
	}
}
