/*
 * Base screen for voice and video calls. It obtains the AudioManager and ImageLoader, and switches
 * speaker routing while keeping communication mode. It turns each disconnect into a CallingState
 * plus status text, then writes one text message that records the call into the conversation with
 * the peer. The package-private fields are filled in by the code that runs the call, and
 * saveCallRecord reads the callingState that onCallDisconnected left. onDestroy releases the
 * sounds, restores normal audio, and removes callStateListener when one is set.
 */
package com.talvaria.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talvaria.base.BaseActivity;
import com.talvaria.framwork.imagecache.ImageLoader;

/**
 * 语音、视频通话页面的基类：通话对方、铃声、音频设置和通话状态，通话结束时把通话记录存进与对方的会话。
 */
public class CallActivity extends BaseActivity {

	/**
	 * Outcome of a call. The value chosen here decides the text that is saved in the call record.
	 */
	public enum CallingState {
		CANCED, NORMAL, REFUESD, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY
	}

	String callId;
	String username;
	String toChatNickname;
	String avatarUrl;
	boolean isComingCall;
	/**
	 * Starts as CANCED, so a call that ends with no state change is recorded as cancelled.
	 */
	CallingState callingState = CallingState.CANCED;
	String callDurationText;
	SoundPool soundPool;
	int outgoingSoundId;
	Ringtone ringtone;
	AudioManager audioManager;
	ImageLoader imageLoader;
	EMCallStateChangeListener callStateListener;
	/**
	 * Set once a record has been written, so later calls to saveCallRecord add no second message.
	 */
	private boolean callRecorded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		imageLoader = ImageLoader.getInstance(getApplicationContext(), 100);
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null)
			soundPool.release();
		if (ringtone != null && ringtone.isPlaying())
			ringtone.stop();
		// Restores normal audio mode and unmutes the microphone, whatever state the call left them
		// in.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMicrophoneMute(false);
		if (callStateListener != null)
			EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		super.onDestroy();
	}

	/**
	 * Both speaker methods keep communication mode; they differ only in whether the speakerphone
	 * is used.
	 */
	void openSpeakerOn() {
		audioManager.setSpeakerphoneOn(true);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	void disableSpeaker() {
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * 通话断开：按断开原因和本方操作定下callingState，返回要显示的状态文字
	 */
	String onCallDisconnected(EMCallStateChangeListener.CallError error, boolean hungUp, boolean connected) {
		// A call this side already refused keeps its REFUESD state and text, whatever the error.
		if (callingState == CallingState.REFUESD)
			return "已拒绝";
		switch (error) {
		case REJECTED:
			callingState = CallingState.BEREFUESD;
			return "对方拒绝接受！";
		case ERROR_TRANSPORT:
			return "连接建立失败！";
		case ERROR_INAVAILABLE:
			callingState = CallingState.OFFLINE;
			return "对方不在线，请稍后再拨...";
		case ERROR_BUSY:
			callingState = CallingState.BUSY;
			return "对方正在通话中，请稍后再拨";
		default:
			break;
		}
		// Reached for any other error. Whether the call had connected and whether this side hung
		// up decide the state. For example, a connected call that this side hangs up becomes
		// NORMAL with the text "挂断...".
		if (connected) {
			callingState = CallingState.NORMAL;
			return hungUp ? "挂断..." : "对方已经挂断...";
		}
		if (hungUp) {
			callingState = CallingState.CANCED;
			return "已取消";
		}
		// Example: an incoming call that never connected and was not hung up here becomes
		// UNANSWERED. The same case for an outgoing call becomes NORESPONSE.
		callingState = isComingCall ? CallingState.UNANSWERED : CallingState.NORESPONSE;
		return isComingCall ? "未接听" : "对方未接听";
	}

	/**
	 * 通话记录存进与对方的会话：type 0语音、1视频。只存一次。
	 */
	void saveCallRecord(int type) {
		// With no peer name there is no conversation to write into.
		if (callRecorded || username == null)
			return;
		callRecorded = true;
		String text;
		switch (callingState) {
		case NORMAL:
			// A NORMAL call shows its duration, and falls back to 00:00 when no duration text was
			// set.
			text = "通话时长 " + (callDurationText == null ? "00:00" : callDurationText);
			break;
		case REFUESD:
			text = "已拒绝";
			break;
		case BEREFUESD:
			text = "对方已拒绝";
			break;
		case OFFLINE:
			text = "对方不在线";
			break;
		case BUSY:
			text = "对方正在通话中";
			break;
		case NORESPONSE:
			text = "对方未接听";
			break;
		case UNANSWERED:
			text = "未接听";
			break;
		// CANCED falls here, as would any state not listed above.
		default:
			text = "已取消";
			break;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// An incoming call is recorded as a message received from the peer. An outgoing call is
		// recorded as sent by the current user to the peer.
		if (isComingCall) {
			message.direct = EMMessage.Direct.RECEIVE;
			message.setFrom(username);
			message.setTo(EMChatManager.getInstance().getCurrentUser());
		} else {
			message.setFrom(EMChatManager.getInstance().getCurrentUser());
			message.setTo(username);
		}
		message.addBody(new TextMessageBody(text));
		// Marks the message as a voice or a video call record. Any type other than 0 counts as
		// video.
		message.setAttribute(type == 0 ? "is_voice_call" : "is_video_call", true);
		EMChatManager.getInstance().saveMessage(message);
	}
}
