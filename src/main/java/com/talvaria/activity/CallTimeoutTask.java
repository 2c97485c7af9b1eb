/*
 * Runs after the no-answer delay on an outgoing voice call, and ends the call if it never
 * connected.
 */
package com.talvaria.activity;

import com.easemob.chat.EMChatManager;

/**
 * 拨出的语音通话超时无人接听：结束通话，通话状态监听随后存记录并关闭页面
 */
class CallTimeoutTask implements Runnable {

	private final VoiceCallActivity activity;

	CallTimeoutTask(VoiceCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once the call has connected or the screen is closing, the timeout no longer applies.
		if (activity.isCallConnected || activity.isFinishing())
			return;
		activity.statusView.setText("对方未接听");
		EMChatManager.getInstance().endCall();
	}
}
