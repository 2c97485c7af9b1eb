/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/** Base of the chat screens: a FragmentActivity whose layouts' back buttons call back(View). */
public class EaseBaseActivity extends FragmentActivity {
	public void back(View view) {
		finish();
	}
}
