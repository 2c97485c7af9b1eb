/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob;

/** Error codes reported through EMCallBack and EMConnectionListener. */
public class EMError {
	public static final int INVALID_PASSWORD_USERNAME = -1005;
	public static final int CONNECTION_CONFLICT = -1014;
	public static final int USER_REMOVED = -1023;
	public static final int UNABLE_CONNECT_TO_SERVER = -1001;
}
