/*
 * Opens the voice or video call screen for an incoming-call broadcast, unless the user is not
 * logged in or a call is already under way.
 */
package com.talvaria.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvaria.activity.VideoCallActivity;
import com.talvaria.activity.VoiceCallActivity;
import com.talvaria.base.TalvaRiaHelper;

/**
 * 来电广播：打开语音或视频通话页面接听；未登录聊天或正在通话时不打开
 */
public class IncomingCallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		TalvaRiaHelper helper = TalvaRiaHelper.getInstance();
		if (!helper.isLoggedIn() || helper.isVoiceCalling || helper.isVideoCalling)
			return;
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		// Any type other than "video", including a missing one, opens the voice screen.
		Class<?> screen = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a receiver's
		// non-activity context.
		context.startActivity(new Intent(context, screen).putExtra("username", from)
				.putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
