/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob;

/** One chat event and its data (the EMMessage for EventNewMessage). */
public class EMNotifierEvent {
	public enum Event {
		EventNewMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
