/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

/** Told how a voice or video call goes; EMChatManager calls it on the main thread's queue. */
public interface EMCallStateChangeListener {
	enum CallState {
		CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
	}

	enum CallError {
		ERROR_NONE, ERROR_TRANSPORT, ERROR_INAVAILABLE, REJECTED, ERROR_NORESPONSE, ERROR_BUSY
	}

	void onCallStateChanged(CallState callState, CallError error);
}
