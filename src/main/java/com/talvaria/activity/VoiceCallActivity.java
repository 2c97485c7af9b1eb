/*
 * Runs a single voice call, outgoing or incoming depending on the "isComingCall" extra, on top of
 * state and helpers inherited from CallActivity. onCreate wires the buttons, registers
 * VoiceCallStateListener with the Easemob call manager, and then either places the call or plays
 * the system ringtone. onClick answers, rejects, ends or toggles mute and speaker; when one of
 * those SDK calls throws, it saves a record and closes the screen itself. The shared
 * isVoiceCalling flag in TalvaRiaHelper is raised in onCreate and cleared in onDestroy.
 */
package com.talvaria.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.base.TalvaRiaHelper;

import java.util.UUID;

/**
 * Call screen for both outgoing and incoming voice calls; the isComingCall extra picks the path.
 * TalvaRiaHelper.isVoiceCalling stays true while this screen exists.
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {

	/**
	 * Set only when the user taps hang up; it is not read in this class.
	 */
	boolean isCallEnded = false;
	private LinearLayout incomingPanel;
	private ImageView hangUpButton;
	private ImageView rejectButton;
	private ImageView answerButton;
	private TextView nickNameView;
	private ImageView muteButton;
	private ImageView speakerButton;
	private LinearLayout callControls;
	private boolean isMuted;
	boolean isSpeakerOn;
	TextView statusView;
	/**
	 * Passed to soundPool.stop on hang-up; nothing in this class assigns it.
	 */
	int soundStreamId;
	private ImageView avatarView;
	private TextView hintView;
	boolean isCallConnected;
	String callStatus;
	Chronometer callTimer;
	Handler handler = new Handler();
	/**
	 * Created with the activity; onBackPressed removes it from handler before finishing so it
	 * cannot run afterwards.
	 */
	Runnable timeoutTask = new CallTimeoutTask(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reports the constant 4 as the app's current activity; onBackPressed resets it to 0.
		TalvaRia.getInstance().setCurrentActivity(4);
		// A recreated instance closes at once without inflating views or touching the call, so
		// only a fresh launch drives a call.
		if (savedInstanceState != null)
			finish();
		else {
			setContentView(R.layout.activity_voice_call);
			
			// Paired with the reset in onDestroy, this flag stays true for as long as this screen
			// exists.
			TalvaRiaHelper.getInstance().isVoiceCalling = true;
			
			incomingPanel = (LinearLayout) findViewById(R.id.layout_incoming_panel);
			rejectButton = (ImageView) findViewById(R.id.rejectButton);
			answerButton = (ImageView) findViewById(R.id.answerButton);
			hangUpButton = (ImageView) findViewById(R.id.hangupButton);
			muteButton = (ImageView) findViewById(R.id.btnMuteVoice);
			speakerButton = (ImageView) findViewById(R.id.btnSpeaker);
			statusView = (TextView) findViewById(R.id.statusView);
			nickNameView = (TextView) findViewById(R.id.nickNameView);
			avatarView = (ImageView) findViewById(R.id.avatarIcon);
			hintView = (TextView) findViewById(R.id.txtCallHint);
			callTimer = (Chronometer) findViewById(R.id.callTimer);
			callControls = (LinearLayout) findViewById(R.id.cntCallControls);
			
			// 按钮点击事件
			rejectButton.setOnClickListener(this);
			answerButton.setOnClickListener(this);
			hangUpButton.setOnClickListener(this);
			muteButton.setOnClickListener(this);
			speakerButton.setOnClickListener(this);
			
			// keep the screen on and show the call over the lock screen
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// 初始化环信callbackListener
			initCallListener();
			
			// A new random id is made on every fresh launch.
			callId = UUID.randomUUID().toString();
			username =getIntent().getStringExtra("username");
			toChatNickname = getIntent().getStringExtra("tochatnickname");
			avatarUrl = getIntent().getStringExtra("toheadiconurl");
			isComingCall = getIntent().getBooleanExtra("isComingCall",false);
			// A missing or empty nickname falls back to a fixed placeholder text.
			if(toChatNickname == null || toChatNickname.equals(""))
				toChatNickname = "该用户暂未设定昵称";
			// 昵称
			nickNameView.setText(toChatNickname);
			// 头像
			if(avatarUrl != null && !avatarUrl.equals(""))
				imageLoader.displayImage(avatarUrl, avatarView, true);
			else
				avatarView.setImageResource(R.drawable.headicon);

			// Outgoing path: prepares a one-stream SoundPool on the ring stream, hides the answer
			// and reject panel, schedules DelayedStartTask 300 ms later and dials.
			if (!isComingCall) {
				soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
				outgoingSoundId = soundPool.load(this, R.raw.default_ring, 1);
				incomingPanel.setVisibility(View.GONE);
				hangUpButton.setVisibility(View.VISIBLE);
				callStatus = getResources().getString(R.string.wb_call_wait_receive);
				statusView.setText(callStatus);
				handler.postDelayed(new DelayedStartTask(this), 300);
				try {
					// 拨打电话
					EMChatManager.getInstance().makeVoiceCall(username);
				} catch (EMServiceNotReadyException e) {
					// When the chat service is not ready, ShowErrorTask is posted to the UI thread
					// with the not-ready message.
					e.printStackTrace();
					String st2 = getResources().getString(R.string.wb_call_chat_service_notready);
					runOnUiThread(new ShowErrorTask(this, st2));
				}
			} else {
				// Incoming path: INVISIBLE keeps the controls' layout space while hiding them
				// until the call is answered.
				callControls.setVisibility(View.INVISIBLE);
				Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);
				// 获取系统默认来电铃声
				ringtone = RingtoneManager.getRingtone(this, ringUri);
				// getRingtone can return null when no default ringtone resolves, so play is
				// guarded.
				if (ringtone != null)
					ringtone.play();
			}
		}
	}

	void initCallListener() {
		callStateListener = new VoiceCallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rejectButton:
			// Each action button disables itself first so a second tap cannot repeat the SDK call.
			rejectButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e1) {
				e1.printStackTrace();
				// If rejectCall throws, the record is saved with 0 and the screen closes;
				// callingState is still set afterwards in both outcomes.
				saveCallRecord(0);
				finish();
			}
			callingState = CallingState.REFUESD;
			break;
		case R.id.answerButton:
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			if (isComingCall) {
				try {
					statusView.setText("正在接听...");
					EMChatManager.getInstance().answerCall();
					// Marked connected only after answerCall returns; on failure the early return
					// leaves the panels unchanged.
					isCallConnected = true;
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord(0);
					finish();
					return;
				}
			}
			incomingPanel.setVisibility(View.GONE);
			hangUpButton.setVisibility(View.VISIBLE);
			callControls.setVisibility(View.VISIBLE);
			// Moves audio off the speakerphone that ringing turned on in onCreate.
			disableSpeaker();
			break;
			// 挂断
		case R.id.hangupButton:
			hangUpButton.setEnabled(false);
			if (soundPool != null)
				soundPool.stop(soundStreamId); 
			// The timer stops before endCall so the shown duration no longer grows after the tap.
			callTimer.stop();
			isCallEnded = true;
			statusView.setText(getResources().getString(R.string.wb_call_wait_end));
			try {
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord(0);
				finish();
			}
			break;
			// 静音
		case R.id.btnMuteVoice:
			// isMuted mirrors the microphone state; each tap flips it and swaps the icon to match.
			if (isMuted) {
				muteButton.setImageResource(R.drawable.wb_call_mute_mic_btn);
				audioManager.setMicrophoneMute(false);
				isMuted = false;
			} else {
				muteButton.setImageResource(R.drawable.wb_call_unmute_mic_btn);
				audioManager.setMicrophoneMute(true);
				isMuted = true;
			}
			break;
		case R.id.btnSpeaker:
			// 扬声器
			if (isSpeakerOn) {
				speakerButton.setImageResource(R.drawable.wb_call_speaker_off_btn);
				disableSpeaker();
				isSpeakerOn = false;
			} else {
				speakerButton.setImageResource(R.drawable.wb_call_speaker_on_btn);
				openSpeakerOn();
				isSpeakerOn = true;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		TalvaRiaHelper.getInstance().isVoiceCalling = false;
	}

	@Override
	public void onBackPressed() {
		TalvaRia.getInstance().setCurrentActivity(0);
		EMChatManager.getInstance().endCall();
		// The timer text is captured before saveCallRecord, so the record gets the elapsed time
		// shown on screen.
		callDurationText = callTimer.getText().toString();
		saveCallRecord(0);
		handler.removeCallbacks(timeoutTask);
		timeoutTask = null;
		handler = null;
		finish();
	}
}
