/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x's chat manager, used because no package registry
 * serves the vendor SDK and it needs the EaseMob servers. It is the chat server and this device in
 * one: it keeps every account's conversations in memory; login accepts any account with a
 * password and connects it; a sent message goes into the sender's conversation and a copy into the
 * other side's, and when that side is the account logged in here the event listeners hear of it.
 * Calls need a device and a network: an outgoing call connects, rings and ends unanswered after
 * RING_MILLIS; incomingCall (for tests: the network's side) makes a call arrive, announced by the
 * incoming-call broadcast, which the app may answer or reject. Call states reach the listeners
 * through the main thread's queue, as the real SDK's arrive from its own thread.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.exceptions.EMServiceNotReadyException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	/** How long a call rings before it ends unanswered. */
	public static final long RING_MILLIS = 60000;

	private static EMChatManager instance;
	/** account -> (other account -> conversation) */
	private final Map<String, Map<String, EMConversation>> accounts = new Hashtable<String, Map<String, EMConversation>>();
	private String currentUser;
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final List<EMEventListener> eventListeners = new ArrayList<EMEventListener>();
	private final List<EMCallStateChangeListener> callListeners = new ArrayList<EMCallStateChangeListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The other side of the call in progress, or null. */
	private String callPeer;
	private boolean callIncoming;
	private boolean callAccepted;
	private final Runnable noAnswer = new Runnable() {
		@Override
		public void run() {
			finishCall(CallError.ERROR_NORESPONSE);
		}
	};

	public static synchronized EMChatManager getInstance() {
		if (instance == null)
			instance = new EMChatManager();
		return instance;
	}

	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(EMError.INVALID_PASSWORD_USERNAME, "用户名或密码为空");
			return;
		}
		currentUser = username;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners))
			listener.onConnected();
		callback.onSuccess();
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		endCall();
		currentUser = null;
		if (callback != null)
			callback.onSuccess();
	}

	public boolean isConnected() {
		return currentUser != null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	private synchronized Map<String, EMConversation> conversationsOf(String account) {
		Map<String, EMConversation> conversations = accounts.get(account);
		if (conversations == null) {
			conversations = new LinkedHashMap<String, EMConversation>();
			accounts.put(account, conversations);
		}
		return conversations;
	}

	private synchronized EMConversation conversation(String account, String other) {
		Map<String, EMConversation> conversations = conversationsOf(account);
		EMConversation conversation = conversations.get(other);
		if (conversation == null) {
			conversation = new EMConversation(other);
			conversations.put(other, conversation);
		}
		return conversation;
	}

	/** The conversation of the account logged in with username. */
	public EMConversation getConversation(String username) {
		return conversation(String.valueOf(currentUser), username);
	}

	public Map<String, EMConversation> getAllConversations() {
		return conversationsOf(String.valueOf(currentUser));
	}

	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		return getAllConversations().remove(username) != null;
	}

	/** A message of the account logged in, looked up by id. */
	public EMMessage getMessage(String msgId) {
		if (msgId == null)
			return null;
		for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values())) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null)
				return message;
		}
		return null;
	}

	/** Keeps a message in its conversation here without sending it (a call record, for instance). */
	public void saveMessage(EMMessage message) {
		String other = message.direct == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
		message.status = EMMessage.Status.SUCCESS;
		getConversation(other).addMessage(message);
	}

	/**
	 * Puts the message into the sender's conversation and, when connected, a copy into the other
	 * side's; without a connection it stays here marked FAIL.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		message.from = currentUser;
		message.direct = EMMessage.Direct.SEND;
		getConversation(message.getTo()).addMessage(message);
		if (!isConnected()) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null)
				callback.onError(EMError.UNABLE_CONNECT_TO_SERVER, "not connected");
			return;
		}
		message.status = EMMessage.Status.SUCCESS;
		deliver(message.receivedCopy());
		if (callback != null)
			callback.onSuccess();
	}

	/**
	 * A message arriving from the network for the account logged in (tests use it as the other
	 * side); its from must be set.
	 */
	public void receiveMessage(EMMessage message) {
		message.to = currentUser;
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		deliver(message);
	}

	private void deliver(EMMessage received) {
		conversation(received.getTo(), received.getFrom()).addMessage(received);
		if (received.getTo().equals(currentUser)) {
			EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received);
			for (EMEventListener listener : new ArrayList<EMEventListener>(eventListeners))
				listener.onEvent(event);
		}
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		if (!eventListeners.contains(listener))
			eventListeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	public String getIncomingCallBroadcastAction() {
		return "com.easemob.chat.call.INCOMING";
	}

	public void addCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.add(listener);
	}

	public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.remove(listener);
	}

	public void makeVoiceCall(String username) throws EMServiceNotReadyException {
		makeCall(username);
	}

	public void makeVideoCall(String username) throws EMServiceNotReadyException {
		makeCall(username);
	}

	private void makeCall(String username) throws EMServiceNotReadyException {
		if (!isConnected())
			throw new EMServiceNotReadyException("chat service is not connected");
		if (callPeer != null) {
			fire(CallState.DISCONNNECTED, CallError.ERROR_BUSY);
			return;
		}
		callPeer = username;
		callIncoming = false;
		callAccepted = false;
		fire(CallState.CONNECTING, CallError.ERROR_NONE);
		fire(CallState.CONNECTED, CallError.ERROR_NONE);
		handler.postDelayed(noAnswer, RING_MILLIS);
	}

	/**
	 * A call from the account from arrives for the account logged in (tests use it as the other
	 * side): the incoming-call broadcast carries "from" and "type" ("voice" or "video"). Returns
	 * false when nobody is logged in or a call is already in progress (the caller hears busy).
	 */
	public boolean incomingCall(String from, boolean video) {
		Context context = EMChat.getInstance().getAppContext();
		if (!isConnected() || callPeer != null || context == null)
			return false;
		callPeer = from;
		callIncoming = true;
		callAccepted = false;
		context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).putExtra("from", from)
				.putExtra("type", video ? "video" : "voice").putExtra("to", currentUser));
		fire(CallState.CONNECTING, CallError.ERROR_NONE);
		fire(CallState.CONNECTED, CallError.ERROR_NONE);
		handler.postDelayed(noAnswer, RING_MILLIS);
		return true;
	}

	public void answerCall() {
		if (callPeer == null || !callIncoming || callAccepted)
			throw new IllegalStateException("no incoming call to answer");
		handler.removeCallbacks(noAnswer);
		callAccepted = true;
		fire(CallState.ACCEPTED, CallError.ERROR_NONE);
	}

	public void rejectCall() {
		if (callPeer == null || !callIncoming || callAccepted)
			throw new IllegalStateException("no incoming call to reject");
		finishCall(CallError.REJECTED);
	}

	public void endCall() {
		if (callPeer != null)
			finishCall(CallError.ERROR_NONE);
	}

	private void finishCall(CallError error) {
		handler.removeCallbacks(noAnswer);
		callPeer = null;
		callAccepted = false;
		fire(CallState.DISCONNNECTED, error);
	}

	private void fire(final CallState state, final CallError error) {
		for (final EMCallStateChangeListener listener : new ArrayList<EMCallStateChangeListener>(callListeners)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCallStateChanged(state, error);
				}
			});
		}
	}
}
