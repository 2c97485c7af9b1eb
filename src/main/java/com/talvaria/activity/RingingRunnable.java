/*
 * Starts the outgoing ringtone, then places the video call. If the chat service is not ready, the
 * ringtone is stopped and ShowErrorTask reports it.
 */
package com.talvaria.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.talvaria.R;

/**
 * 视频通话拨出：循环播放待接铃声并拨打对方
 */
class RingingRunnable implements Runnable {

	private final VideoCallActivity activity;

	RingingRunnable(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing once the activity is closing.
		if (activity.isFinishing())
			return;
		// Volume 0.3 on both channels, priority 1, loop -1 repeats until stopped, and rate 1 is
		// normal speed. The stream id is kept so it can be stopped.
		activity.streamId = activity.soundPool.play(activity.outgoingSoundId, 0.3f, 0.3f, 1, -1, 1);
		try {
			EMChatManager.getInstance().makeVideoCall(activity.username);
		} catch (EMServiceNotReadyException e) {
			e.printStackTrace();
			activity.soundPool.stop(activity.streamId);
			new ShowErrorTask(activity, activity.getResources().getString(R.string.wb_call_chat_service_notready)).run();
		}
	}
}
