/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

/** Sets up the chat SDK and keeps the notifier and the chat screens in the foreground. */
public class EaseUI {
	private static EaseUI instance;
	private EaseNotifier notifier;
	private final List<Activity> activityList = new ArrayList<Activity>();

	public static synchronized EaseUI getInstance() {
		if (instance == null)
			instance = new EaseUI();
		return instance;
	}

	/** Returns true once the SDK is set up for this context's application. */
	public synchronized boolean init(Context context) {
		if (context == null)
			return false;
		EMChat.getInstance().init(context);
		if (notifier == null)
			notifier = new EaseNotifier(context.getApplicationContext());
		return true;
	}

	public EaseNotifier getNotifier() {
		return notifier;
	}

	public void pushActivity(Activity activity) {
		if (!activityList.contains(activity))
			activityList.add(0, activity);
	}

	public void popActivity(Activity activity) {
		activityList.remove(activity);
	}
}
