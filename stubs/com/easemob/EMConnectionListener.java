/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob;

/** Told when the chat connection comes up or goes down. */
public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
