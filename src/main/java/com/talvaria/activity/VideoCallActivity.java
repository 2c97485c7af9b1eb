/*
 * Runs one video call, either placed or received, on top of CallActivity's shared call state.
 * onCreate builds the screen and picks a random call id. It hands the remote surface to
 * EMVideoCallHelper, wraps the local preview in a VideoSurfaceController and registers a
 * VideoCallStateListener with EMChatManager. An outgoing call plays a ringing tone after a short
 * delay, and an incoming call rings the default ringtone. The answer, reject and hang-up buttons
 * then call EMChatManager, and a failure there saves a call record and finishes. onDestroy clears
 * the helper's video-calling flag, turns off the worker flag and releases the surfaces.
 */
package com.talvaria.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.util.VideoSurfaceController;

import java.util.UUID;

public class VideoCallActivity extends CallActivity implements View.OnClickListener {

	private LinearLayout incomingLayout;

	private ImageView answerButton;
	private ImageView hangupButton;
	private ImageView muteButton;
	ImageView speakerButton;

	private ImageView rejectButton;

	private LinearLayout localVideoLayout;
	private RelativeLayout videoContainer;

	RelativeLayout rootLayout;

	private SurfaceView localSurfaceView;

	/**
	 * Static, so one reference is shared by all instances; onDestroy sets it back to null.
	 */
	private static SurfaceView remoteSurfaceView;

	VideoSurfaceController surfaceController;

	EMVideoCallHelper callHelper;

	private SurfaceHolder localHolder;
	private SurfaceHolder remoteHolder;

	TextView statusView;

	TextView nameView;

	private LinearLayout bottomBarLayout;
	private LinearLayout topBarLayout;
	Chronometer callTimer;
	TextView timeView;

	boolean muted;

	boolean speakerOn;

	boolean answered;

	// 待拨铃声的播放流id
	int streamId;

	/**
	 * Set when the user presses hang up.
	 */
	boolean hungUp = false;

	/**
	 * Starts true and is only turned off by stopCallWorker, which onDestroy calls.
	 */
	boolean callWorkerRunning = true;

	Handler handler = new Handler();
	/**
	 * Posted 300 ms into onCreate, and only for outgoing calls; onDestroy drops the reference.
	 */
	Runnable ringingRunnable = new RingingRunnable(VideoCallActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TalvaRia.getInstance().setCurrentActivity(3);

		// A recreated instance finishes at once instead of rebuilding the call.
		if (savedInstanceState != null) {
			finish();
		} else {
			setContentView(R.layout.activity_videocall);
			
			// Stays true until onDestroy sets it back to false.
			TalvaRiaHelper.getInstance().isVideoCalling = true;
			// Lets the call screen appear over the lock screen and wake the display.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

			statusView = (TextView) findViewById(R.id.tv_status);
			incomingLayout = (LinearLayout) findViewById(R.id.comming_ll);

			rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

			rejectButton = (ImageView) findViewById(R.id.iv_reject);
			answerButton = (ImageView) findViewById(R.id.iv_answer);
			hangupButton = (ImageView) findViewById(R.id.hangup_btn);
			muteButton = (ImageView) findViewById(R.id.mute_iv);
			speakerButton = (ImageView) findViewById(R.id.iv_speaker);

			nameView = (TextView) findViewById(R.id.tv_name);
			callTimer = (Chronometer) findViewById(R.id.chronometer);
			
			localVideoLayout = (LinearLayout) findViewById(R.id.ll_local_video);
			videoContainer = (RelativeLayout) findViewById(R.id.surface_container);
			bottomBarLayout = (LinearLayout) findViewById(R.id.ll_bottom);
			topBarLayout = (LinearLayout) findViewById(R.id.ll_top);
			timeView = (TextView) findViewById(R.id.tv_lefttime);

			rejectButton.setOnClickListener(this);
			answerButton.setOnClickListener(this);
			hangupButton.setOnClickListener(this);
			muteButton.setOnClickListener(this);
			speakerButton.setOnClickListener(this);
			rootLayout.setOnClickListener(this);

			// 获取此次通话ID(随机生成)
			callId = UUID.randomUUID().toString();
			// 是否为接听方,此处赋为默认值false
			isComingCall = getIntent().getBooleanExtra("isComingCall", false);
			// 需要视频通话的username
			username = getIntent().getStringExtra("username");
			// 需要视频通话的聊天昵称
			toChatNickname = getIntent().getStringExtra("tochatnickname");
			// 需要视频通话的手机头像地址
			avatarUrl = getIntent().getStringExtra("toheadiconurl");

			// A null or empty nickname is replaced by fixed text.
			if (toChatNickname == null || toChatNickname.equals("")) {
				toChatNickname = "该用户暂未设定昵称";
			}

			nameView.setText(toChatNickname);

			localSurfaceView = (SurfaceView) findViewById(R.id.local_surface);
			// Keeps the local preview drawn above the remote video surface.
			localSurfaceView.setZOrderMediaOverlay(true);
			localSurfaceView.setZOrderOnTop(true);

			localHolder = localSurfaceView.getHolder();

			callHelper = EMVideoCallHelper.getInstance();

			// The controller gets the helper and the local holder; it is told to start capturing
			// on answer and is released in onDestroy.
			surfaceController = new VideoSurfaceController(callHelper,
					localHolder);

			// 远端视频surfaceview
			remoteSurfaceView = (SurfaceView) findViewById(R.id.opposite_surface);
			remoteHolder = remoteSurfaceView.getHolder();

			// 远端视频surfaceview
			callHelper.setSurfaceView(remoteSurfaceView);

			// Surface lifecycle events for both views go to callbacks that are given this
			// activity.
			localHolder.addCallback(new LocalSurfaceCallback(VideoCallActivity.this));
			remoteHolder.addCallback(new RemoteSurfaceCallback(VideoCallActivity.this));

			// 注册通话状态监听
			registerCallStateListener();
			// 判断是否为接听方
			if (!isComingCall) {// 如果不是接听方
				// 主叫方
				soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
				// The outgoing tone is loaded into a single-stream pool on the ring stream.
				outgoingSoundId = soundPool.load(this, R.raw.em_outgoing, 1);

				incomingLayout.setVisibility(View.GONE);
				hangupButton.setVisibility(View.VISIBLE);

				String st = getResources().getString(R.string.calling);
				statusView.setText(st);
				// 启动线程播放铃声
				handler.postDelayed(ringingRunnable, 300);

			} else {
				// 被叫方
				localVideoLayout.setVisibility(View.INVISIBLE);
				// The callee's own preview stays hidden until the call is answered.
				localSurfaceView.setVisibility(View.INVISIBLE);

				Uri ringUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				// The incoming ringtone plays through the speaker in ringtone mode; if there is no
				// default ringtone, nothing plays.
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);
				ringtone = RingtoneManager.getRingtone(this, ringUri);

				if (ringtone != null)
					ringtone.play();

			}
		}
	}

	/**
	 * Creates the listener with this activity and adds it to EMChatManager.
	 */
	void registerCallStateListener() {
		// 注册通话状态监听
		callStateListener = new VideoCallStateListener(VideoCallActivity.this);

		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.root_layout:// 点击屏幕，切换控制栏的显示或隐藏
			// Tapping the screen toggles both bars together, but only in the NORMAL calling state.
			if (callingState == CallingState.NORMAL) {
				if (topBarLayout.getVisibility() == View.VISIBLE) {
					topBarLayout.setVisibility(View.GONE);
					bottomBarLayout.setVisibility(View.GONE);
				} else {
					topBarLayout.setVisibility(View.VISIBLE);
					bottomBarLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// 静音开关
		case R.id.mute_iv:
			// Flips the microphone mute and its icon; muted tracks the current state.
			if (muted) {
				// 变为非静音
				muteButton.setImageResource(R.drawable.em_icon_mute_normal);
				audioManager.setMicrophoneMute(false);
				muted = false;
			} else {
				// 变为静音
				muteButton.setImageResource(R.drawable.em_icon_mute_on);
				audioManager.setMicrophoneMute(true);
				muted = true;

			}
			break;
		// 扬声器开关
		case R.id.iv_speaker:

			// Flips speaker output through the inherited openSpeakerOn and disableSpeaker, keeping
			// speakerOn and the icon in step.
			if (speakerOn) {
				// 关闭扬声器
				speakerButton.setImageResource(R.drawable.em_icon_speaker_normal);
				disableSpeaker();
				speakerOn = false;
			} else {
				// 打开扬声器
				speakerButton.setImageResource(R.drawable.em_icon_speaker_on);
				openSpeakerOn();

				speakerOn = true;
			}

			break;
		// 拒绝接听按钮监听
		case R.id.iv_reject:
			// Disabled first so a second tap cannot reject again. If rejectCall throws, a record
			// is saved with 1 and the screen finishes. callingState becomes REFUESD in either
			// case.
			rejectButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e1) {
				e1.printStackTrace();
				saveCallRecord(1);
				finish();
			}
			callingState = CallingState.REFUESD;
			break;
		// 接听电话按钮监听
		case R.id.iv_answer:
			// 此处暂未判断当前是否已连接音频设备!
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			// 接听方
			if (isComingCall) {
				// Only a received call is answered through EMChatManager; after that it starts
				// capture and turns the speaker on by default.
				try {
					// 接听通话
					statusView.setText("正在接听...");

					EMChatManager.getInstance().answerCall();

					surfaceController.setCapturing(true);

					// 默认使用扬声器播放语音
					openSpeakerOn();
					
					speakerButton.setImageResource(R.drawable.em_icon_speaker_on);
					answered = true;
					speakerOn = true;
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord(1);
					finish();
					// On failure, this break skips the view changes below.
					break;
				}
			}
			// Shows the hang-up button and the local preview in place of the incoming controls.
			incomingLayout.setVisibility(View.GONE);
			hangupButton.setVisibility(View.VISIBLE);
			localVideoLayout.setVisibility(View.VISIBLE);
			localSurfaceView.setVisibility(View.VISIBLE);

			break;

		// 挂断通话按钮监听
		case R.id.hangup_btn:

			// Disabled to stop repeat taps; the outgoing tone and the call timer are stopped
			// before endCall.
			hangupButton.setEnabled(false);

			if (soundPool != null) {
				// 关闭待拨铃声
				soundPool.stop(streamId);
			}
			callTimer.stop();
			hungUp = true;
			statusView.setText(getResources().getString(R.string.hanging_up));

			try {
				// 结束通话
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord(1);
				finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		TalvaRiaHelper.getInstance().isVideoCalling = false;
		stopCallWorker();
		// Surface cleanup runs inside a try whose exceptions are ignored, so the later steps still
		// run.
		try {
			callHelper.setSurfaceView(null);
			surfaceController.release();
			remoteSurfaceView = null;
			surfaceController = null;
		} catch (Exception e) {
		}
		ringingRunnable = null;
		handler = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back ends the call directly, keeps the timer text as the call duration and saves a
		// record with 1 before finishing.
		TalvaRia.getInstance().setCurrentActivity(0);
		EMChatManager.getInstance().endCall();
		callDurationText = callTimer.getText().toString();
		saveCallRecord(1);
		finish();
	}

	void startCallWorker() {
		// Each call starts a new thread that runs CallWorkerRunnable with this activity.
		new Thread(new CallWorkerRunnable(VideoCallActivity.this)).start();
	}

	void stopCallWorker() {
		callWorkerRunning = false;
	}
}
