/*
 * Handles the save tap on the signature screen. It checks the length, reads the stored user for a
 * name, and sends that name with the signature to the server. The listener is set before the
 * request is sent. On success the signature is also written locally and the screen closes; on
 * failure it stays open.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.httprequestif.SaveUserInfoIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;

/**
 * 保存个性签名：与当前昵称一起提交（签名即desc），成功后保存到本地并关闭页面。
 */
class SignatureClickListener implements View.OnClickListener {
	private final ActivityIndividualitySignature activity;

	SignatureClickListener(ActivityIndividualitySignature activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null signature is sent as empty text.
		final String signature = activity.signature == null ? "" : activity.signature;
		// Counts UTF-16 chars, so 25 Chinese characters pass and 26 are rejected before any
		// request is made.
		if (signature.length() > 25) {
			Toast.makeText(activity, "个性签名不能超过25个字", Toast.LENGTH_SHORT).show();
			return;
		}
		User_Info user = JSONParser.getInstance().getUserInfo(activity.getApplicationContext());
		String nickName = user.getUserNickName();
		// A null or empty nickname is replaced by the account user name.
		if (nickName == null || nickName.equals("")) {
			nickName = user.getUserName();
		}
		SaveUserInfoIF request = SaveUserInfoIF.getInstance(activity.getApplicationContext());
		request.setRequestListener(new SaveUserInfoIF.SaveUserInfoListener() {
			@Override
			public void onFinish(int resultCode) {
				if (resultCode == NetWorkStatus.SUCCESS) {
					JSONParser.getInstance().UpdateSignature(activity, signature);
					Toast.makeText(activity, "设置个性签名成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, "设置个性签名失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		request.saveUserInfo(nickName, signature);
	}
}
