/*
 * Starts the outgoing voice call's waiting phase: it loops the ring tone and schedules
 * timeoutTask.
 */
package com.talvaria.activity;

/**
 * 拨出后延时执行：循环播放待接铃声，并开始计算无人接听的超时
 */
class DelayedStartTask implements Runnable {

	/**
	 * 50,000 ms, which is 50 seconds before timeoutTask runs.
	 */
	static final long CALL_TIMEOUT_MILLIS = 50000;

	private final VoiceCallActivity activity;

	DelayedStartTask(VoiceCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing() || activity.handler == null)
			return;
		// Volume 0.3 on both sides, priority 1, loop -1 (repeat until stopped) at normal rate. The
		// stream id is kept so the tone can be stopped later.
		activity.soundStreamId = activity.soundPool.play(activity.outgoingSoundId, 0.3f, 0.3f, 1, -1, 1);
		activity.handler.postDelayed(activity.timeoutTask, CALL_TIMEOUT_MILLIS);
	}
}
