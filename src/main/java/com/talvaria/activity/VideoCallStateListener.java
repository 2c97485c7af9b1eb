/*
 * Moves each call-state event from the chat SDK onto the UI thread and updates VideoCallActivity
 * there. Connecting sets status text, accepting stops ringing and starts the timer, capture and
 * the call worker, and disconnecting stops them, saves a record and finishes the page. The
 * answered flag set on accept is later passed to onCallDisconnected to choose the end message.
 */
package com.talvaria.activity;

import android.os.SystemClock;

import com.easemob.chat.EMCallStateChangeListener;

/**
 * 视频通话状态监听：在界面线程里更新状态、计时和铃声，接通后开始传视频，断开时存通话记录并关闭页面
 */
class VideoCallStateListener implements EMCallStateChangeListener {

	private final VideoCallActivity activity;

	VideoCallStateListener(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(final CallState callState, final CallError error) {
		// The SDK callback can arrive off the main thread, so all view, sound and timer work is
		// posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Events that arrive once the activity is finishing are dropped, so a late event
				// after the first disconnect cannot save a second record or finish again.
				if (activity.isFinishing())
					return;
				switch (callState) {
				case CONNECTING:
					activity.statusView.setText("正在连接对方...");
					break;
				case CONNECTED:
					if (activity.isComingCall)
						activity.statusView.setText("有视频通话打进来");
					break;
				case ACCEPTED:
					if (activity.soundPool != null)
						activity.soundPool.stop(activity.streamId);
					if (activity.ringtone != null)
						activity.ringtone.stop();
					activity.answered = true;
					activity.callingState = CallActivity.CallingState.NORMAL;
					// Only the calling side turns on capture in this branch; an incoming call
					// leaves capture as it was.
					if (!activity.isComingCall)
						activity.surfaceController.setCapturing(true);
					// The base is reset to now so the shown duration counts from acceptance, not
					// from when the page opened.
					activity.callTimer.setBase(SystemClock.elapsedRealtime());
					activity.callTimer.start();
					activity.statusView.setText("通话中...");
					activity.startCallWorker();
					break;
				case DISCONNNECTED:
					activity.stopCallWorker();
					if (activity.soundPool != null)
						activity.soundPool.stop(activity.streamId);
					if (activity.ringtone != null)
						activity.ringtone.stop();
					activity.callTimer.stop();
					// The timer is stopped before its text is read, so the saved duration matches
					// the last value shown.
					activity.callDurationText = activity.callTimer.getText().toString();
					activity.statusView.setText(activity.onCallDisconnected(error, activity.hungUp, activity.answered));
					// 1 is the value this listener passes for a video call; the voice listener
					// passes 0.
					activity.saveCallRecord(1);
					activity.finish();
					break;
				default:
					break;
				}
			}
		});
	}
}
