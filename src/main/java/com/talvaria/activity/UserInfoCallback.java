/*
 * Fills the profile screen from the user-info reply with name, ID line, member level, avatar and
 * background picture. Only the SUCCESS_HAVE_NEW_DATA code with a body fills anything, and a screen
 * that is finishing is left alone.
 */
package com.talvaria.activity;

import android.text.TextUtils;

import com.talvaria.framwork.httprequestif.GetUserInfoIF;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;

/**
 * 会员资料返回后填到AttentionActivity：名字、ID、会员等级、头像（头像的tag为其地址）
 */
class UserInfoCallback implements GetUserInfoIF.GetUserInfoRequestListener {
	private final AttentionActivity activity;

	UserInfoCallback(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, User_Info userInfo) {
		if (activity.isFinishing() || resultCode != NetWorkStatus.SUCCESS_HAVE_NEW_DATA || userInfo == null) {
			return;
		}
		// Nickname first, or the user name when the nickname is null or empty; the same name goes
		// to the title and the name line.
		String name = TextUtils.isEmpty(userInfo.getUserNickName()) ? userInfo.getUserName() : userInfo
				.getUserNickName();
		activity.titleText.setText(name);
		activity.nameText.setText(name);
		activity.idText.setText("ID:" + userInfo.getUserId());
		// Member status 1 shows the qualified-investor label, and any other value shows ordinary
		// member.
		activity.levelText.setText(userInfo.getUMemberStatus() == 1 ? "合格投资人" : "普通会员");
		String url = userInfo.getUserHeadIconUrl();
		// With no URL the tag is -1; otherwise the URL is the tag and also loads the background
		// picture.
		if (TextUtils.isEmpty(url)) {
			activity.avatarImage.setTag(-1);
		} else {
			activity.avatarImage.setTag(url);
			activity.imageCache.loadImage(url, activity.avatarImage, true);
			activity.imageCache.loadImage(url, activity.backgroundImage);
		}
	}
}
