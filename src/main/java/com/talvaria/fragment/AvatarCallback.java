/*
 * Handles the user-info reply after an avatar tap in chat. On new data it opens AttentionActivity
 * with the user's ID, nickname and avatar URL; otherwise it shows a failure toast.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.talvaria.activity.AttentionActivity;
import com.talvaria.framwork.httprequestif.GetUserInfoIF.GetUserInfoRequestListener;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;

/**
 * 聊天里点了头像：取到对方的资料后打开他的会员资料页（聊天账号就是用户ID）
 */
class AvatarCallback implements GetUserInfoRequestListener {

	private final ChatFragment fragment;

	AvatarCallback(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int resultCode, User_Info userInfo) {
		// The reply is dropped when the fragment is no longer attached.
		if (fragment.getActivity() == null)
			return;
		// Only SUCCESS_HAVE_NEW_DATA opens the page; any other code shows the failure toast.
		if (resultCode == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
			String userId = String.valueOf(userInfo.getUserId());
			Intent intent = new Intent(fragment.getActivity(), AttentionActivity.class);
			intent.putExtra("EXTRA_USER_ID", userId);
			// The same user ID is sent as the chat account ID.
			intent.putExtra("EXTRA_HUANXIN_ID", userId);
			intent.putExtra("EXTRA_USER_NAME", userInfo.getUserNickName());
			intent.putExtra("EXTRA_HEAD_URL", userInfo.getUserHeadIconUrl());
			fragment.startActivity(intent);
		} else {
			Toast.makeText(fragment.getActivity(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
