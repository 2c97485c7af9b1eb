/*
 * Runs the voice and video call screens against the chat SDK's singletons while the main looper is
 * driven by hand. Calls are opened either as outgoing, through an intent, or as incoming, through
 * the intent the app starts when EMChatManager reports a ring. Idling the looper moves a call from
 * one state to the next. Each call's end is checked through the status text, the last message kept
 * in that account's conversation, the AudioManager state and the calling flags in TalvaRiaHelper.
 * Destroying the controller clears those flags and the microphone mute.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talvaria.R;
import com.talvaria.base.TalvaRiaHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The voice and video call screens against the chat stand-in (calls ring and end unanswered). */
public class CallTest extends ChatTestBase {

	/**
	 * The nickname and head icon are empty, and isComingCall is false, so the screen opens as the
	 * caller.
	 */
	static Intent outgoing(Class<?> screen, String to) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("username", to)
				.putExtra("tochatnickname", "").putExtra("toheadiconurl", "").putExtra("isComingCall", false);
	}

	/** A call from this account rings here: the screen the app opens for it. */
	static Intent ringing(String from, boolean video) {
		// Intents already started are drained, so the intent read after the ring is the one for
		// this call.
		drainStarted();
		assertTrue(EMChatManager.getInstance().incomingCall(from, video));
		// Runs the main looper so the app can act on the ring before its intent is read.
		idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(from, intent.getStringExtra("username"));
		assertTrue(intent.getBooleanExtra("isComingCall", false));
		return intent;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last call record kept in the conversation with this account. */
	static EMMessage record(String user) {
		// Reads the whole conversation and takes its last message. An empty conversation makes
		// get(-1) throw.
		List<EMMessage> messages = EMChatManager.getInstance().getConversation(user).getAllMessages();
		return messages.get(messages.size() - 1);
	}

	static String recordText(String user) {
		return ((TextMessageBody) record(user).getBody()).getMessage();
	}

	/**
	 * The shadowed AudioManager keeps the mute, speaker and mode values the call screens set.
	 */
	static AudioManager audio() {
		return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	/** An outgoing voice call waits, goes unanswered after 50 s or is hung up; each end is kept as a record. */
	@Test
	public void voiceCallOutgoing() throws Exception {
		// Before any login, the screen toasts that the chat service is not ready and finishes.
		VoiceCallActivity offline = Robolectric.buildActivity(VoiceCallActivity.class, outgoing(VoiceCallActivity.class, "9001")).setup().get();
		assertEquals(offline.getString(R.string.wb_call_chat_service_notready), ShadowToast.getTextOfLatestToast());
		assertTrue(offline.isFinishing());
		logIn("13800000301", PWD);
		ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class,
				outgoing(VoiceCallActivity.class, "9001")).setup();
		VoiceCallActivity call = controller.get();
		assertTrue(TalvaRiaHelper.getInstance().isVoiceCalling);
		// The empty nickname from outgoing() is shown as the no-nickname text.
		assertEquals("该用户暂未设定昵称", text(call, R.id.nickNameView));
		assertEquals(View.GONE, call.findViewById(R.id.layout_incoming_panel).getVisibility());
		assertEquals(View.VISIBLE, call.findViewById(R.id.hangupButton).getVisibility());
		assertEquals("正在连接对方...", text(call, R.id.statusView));
		call.findViewById(R.id.btnMuteVoice).performClick();
		assertTrue(audio().isMicrophoneMute());
		call.findViewById(R.id.btnSpeaker).performClick();
		assertTrue(audio().isSpeakerphoneOn());
		// Advances the clock to 50.3 seconds, just past the unanswered limit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50300));
		assertEquals("对方未接听", text(call, R.id.statusView));
		assertTrue(call.isFinishing());
		assertEquals("对方未接听", recordText("9001"));
		assertTrue(record("9001").getBooleanAttribute("is_voice_call", false));
		// Destroying the screen clears the calling flag and turns the microphone mute off again.
		controller.destroy();
		assertFalse(TalvaRiaHelper.getInstance().isVoiceCalling);
		assertFalse(audio().isMicrophoneMute());

		// The state is idled once so the call is placed before it is hung up.
		VoiceCallActivity hangUp = Robolectric.buildActivity(VoiceCallActivity.class, outgoing(VoiceCallActivity.class, "9001")).setup().get();
		idle();
		hangUp.findViewById(R.id.hangupButton).performClick();
		// The hang-up first shows a waiting text. The final cancelled text and the record come
		// after the next idle.
		assertEquals(hangUp.getString(R.string.wb_call_wait_end), text(hangUp, R.id.statusView));
		idle();
		assertEquals("已取消", text(hangUp, R.id.statusView));
		assertEquals("已取消", recordText("9001"));
		assertTrue(hangUp.isFinishing());
	}

	/** An incoming voice call opens the screen ringing; answered it connects, rejected it ends. */
	@Test
	public void voiceCallIncoming() throws Exception {
		logIn("13800000302", PWD);
		ActivityController<VoiceCallActivity> answered = Robolectric.buildActivity(VoiceCallActivity.class, ringing("9002", false)).setup();
		VoiceCallActivity call = answered.get();
		assertEquals(View.INVISIBLE, call.findViewById(R.id.cntCallControls).getVisibility());
		// A ringing call sets ringtone mode with the speaker on.
		assertEquals(AudioManager.MODE_RINGTONE, audio().getMode());
		assertTrue(audio().isSpeakerphoneOn());
		call.findViewById(R.id.answerButton).performClick();
		// After one press the answer button is disabled.
		assertFalse(call.findViewById(R.id.answerButton).isEnabled());
		assertEquals("正在接听...", text(call, R.id.statusView));
		idle();
		assertEquals("通话中...", text(call, R.id.statusView));
		assertEquals(View.VISIBLE, call.findViewById(R.id.cntCallControls).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.layout_incoming_panel).getVisibility());
		// Once the call connects the speaker goes off, and the call controls replace the incoming
		// panel.
		assertFalse(audio().isSpeakerphoneOn());
		call.findViewById(R.id.hangupButton).performClick();
		idle();
		assertEquals("挂断...", text(call, R.id.statusView));
		// The record for an answered call begins with the duration label, and the caller is its
		// sender.
		assertTrue(recordText("9002").startsWith("通话时长 "));
		assertEquals("9002", record("9002").getFrom());
		assertTrue(call.isFinishing());
		answered.destroy();

		VoiceCallActivity reject = Robolectric.buildActivity(VoiceCallActivity.class, ringing("9003", false)).setup().get();
		reject.findViewById(R.id.rejectButton).performClick();
		// After one press the reject button is disabled, too. The rejected text and the record
		// appear after idling.
		assertFalse(reject.findViewById(R.id.rejectButton).isEnabled());
		idle();
		assertEquals("已拒绝", text(reject, R.id.statusView));
		assertEquals("已拒绝", recordText("9003"));
		assertTrue(reject.isFinishing());
	}

	/** Video calls: outgoing rings and is hung up; incoming is answered, its bars toggle, Back ends it. */
	@Test
	public void videoCall() throws Exception {
		logIn("13800000303", PWD);
		ActivityController<VideoCallActivity> outgoing = Robolectric.buildActivity(VideoCallActivity.class,
				outgoing(VideoCallActivity.class, "9004")).setup();
		VideoCallActivity out = outgoing.get();
		assertTrue(TalvaRiaHelper.getInstance().isVideoCalling);
		// Right after setup the status shows the calling string. After 300 ms it changes to the
		// connecting text.
		assertEquals(out.getString(R.string.calling), text(out, R.id.tv_status));
		out.findViewById(R.id.root_layout).performClick();
		assertEquals(View.VISIBLE, out.findViewById(R.id.ll_top).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("正在连接对方...", text(out, R.id.tv_status));
		out.findViewById(R.id.hangup_btn).performClick();
		assertEquals(out.getString(R.string.hanging_up), text(out, R.id.tv_status));
		idle();
		assertEquals("已取消", recordText("9004"));
		assertTrue(record("9004").getBooleanAttribute("is_video_call", false));
		assertTrue(out.isFinishing());
		outgoing.destroy();

		ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, ringing("9005", true)).setup();
		VideoCallActivity in = controller.get();
		// Local video stays invisible until the call is answered and connected.
		assertEquals(View.INVISIBLE, in.findViewById(R.id.ll_local_video).getVisibility());
		in.findViewById(R.id.iv_answer).performClick();
		assertEquals("正在接听...", text(in, R.id.tv_status));
		assertTrue(audio().isSpeakerphoneOn());
		idle();
		assertEquals("通话中...", text(in, R.id.tv_status));
		assertEquals(View.VISIBLE, in.findViewById(R.id.ll_local_video).getVisibility());
		// Each tap on the root layout hides or shows both bars: the first tap here hides them and
		// the second shows them again.
		in.findViewById(R.id.root_layout).performClick();
		assertEquals(View.GONE, in.findViewById(R.id.ll_top).getVisibility());
		assertEquals(View.GONE, in.findViewById(R.id.ll_bottom).getVisibility());
		in.findViewById(R.id.root_layout).performClick();
		assertEquals(View.VISIBLE, in.findViewById(R.id.ll_top).getVisibility());
		// Back ends the answered call and keeps a record of its duration.
		in.onBackPressed();
		assertTrue(in.isFinishing());
		assertTrue(recordText("9005").startsWith("通话时长 "));
		// Destroying the screen clears the video-calling flag.
		controller.destroy();
		assertFalse(TalvaRiaHelper.getInstance().isVideoCalling);
	}
}
