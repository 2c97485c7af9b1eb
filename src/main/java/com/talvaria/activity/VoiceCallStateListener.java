/*
 * Moves each voice-call state event onto the UI thread and updates VoiceCallActivity. Connecting
 * sets status text. Accepting cancels the timeout, stops ringing, marks the call connected and
 * starts the timer. Disconnecting does the same cleanup, stops the timer, shows the end message,
 * saves a record and finishes the page.
 */
package com.talvaria.activity;

import android.os.SystemClock;

import com.easemob.chat.EMCallStateChangeListener;

/**
 * 语音通话状态监听：在界面线程里更新状态、计时和铃声，断开时存通话记录并关闭页面
 */
class VoiceCallStateListener implements EMCallStateChangeListener {

	private final VoiceCallActivity activity;

	VoiceCallStateListener(VoiceCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(final CallState callState, final CallError error) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Events after finishing are dropped, so repeated disconnects cannot save twice or
				// finish again.
				if (activity.isFinishing())
					return;
				switch (callState) {
				case CONNECTING:
					activity.statusView.setText("正在连接对方...");
					break;
				case CONNECTED:
					if (activity.isComingCall)
						activity.statusView.setText("有电话打进来");
					break;
				case ACCEPTED:
					// Accepting removes the pending timeoutTask so it cannot end a call that is
					// already live.
					if (activity.handler != null)
						activity.handler.removeCallbacks(activity.timeoutTask);
					if (activity.soundPool != null)
						activity.soundPool.stop(activity.soundStreamId);
					if (activity.ringtone != null)
						activity.ringtone.stop();
					activity.isCallConnected = true;
					activity.callingState = CallActivity.CallingState.NORMAL;
					activity.callTimer.setBase(SystemClock.elapsedRealtime());
					activity.callTimer.start();
					activity.statusView.setText("通话中...");
					break;
				case DISCONNNECTED:
					// The timeout is also removed on disconnect so it cannot fire after the page
					// has closed.
					if (activity.handler != null)
						activity.handler.removeCallbacks(activity.timeoutTask);
					if (activity.soundPool != null)
						activity.soundPool.stop(activity.soundStreamId);
					if (activity.ringtone != null)
						activity.ringtone.stop();
					activity.callTimer.stop();
					activity.callDurationText = activity.callTimer.getText().toString();
					// isCallConnected is true only if ACCEPTED came first; together with
					// isCallEnded it selects the message shown.
					activity.statusView.setText(activity.onCallDisconnected(error, activity.isCallEnded, activity.isCallConnected));
					// 0 is what this listener passes for voice; the video listener passes 1.
					activity.saveCallRecord(0);
					activity.finish();
					break;
				default:
					break;
				}
			}
		});
	}
}
