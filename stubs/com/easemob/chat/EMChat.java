/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import android.content.Context;

/** SDK-wide settings: the application context, debug mode, and whether the app is ready. */
public class EMChat {
	private static EMChat instance;
	private Context appContext;
	private boolean debugMode = true;
	private boolean appInited;

	public static synchronized EMChat getInstance() {
		if (instance == null)
			instance = new EMChat();
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	public void setAppInited() {
		appInited = true;
	}
}
