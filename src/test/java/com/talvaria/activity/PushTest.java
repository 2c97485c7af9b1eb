/*
 * Tests push registration, routing of notification clicks, and chat reachability through the app's
 * test server and push SDK in Robolectric. The server's registered devices are read by reflection
 * from its PushPaths part. settle and click pump the main looper so broadcasts and posted
 * callbacks run before anything is asserted.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.server.PushPaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Push registration and notification clicks (Baidu push stand-in), staying reachable for chat. */
public class PushTest extends ChatTestBase {

	/**
	 * Fifty rounds of a 20 ms sleep and an idle, about a second in all, let background threads
	 * post work that the main looper then runs.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** channel id -> device id, as the server stand-in holds them. */
	@SuppressWarnings("unchecked")
	Map<String, String> devices() throws Exception {
		// Reflection reads the server's private parts list and returns the devices map of the
		// first PushPaths entry. It is that same map object, so later lookups see later
		// registrations. With no such part the test fails.
		Field parts = server.getClass().getDeclaredField("parts");
		parts.setAccessible(true);
		for (Object part : (List<Object>) parts.get(server)) {
			if (part instanceof PushPaths) {
				Field devices = PushPaths.class.getDeclaredField("devices");
				devices.setAccessible(true);
				return (Map<String, String>) devices.get(part);
			}
		}
		throw new AssertionError("no push paths");
	}

	/** The bind at the app's start registers the phone once it has a device id, then no more. */
	@Test
	public void registerForPush() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		settle();
		// Before the phone has a device id, the bind made at app start saves nothing.
		assertFalse(TalvaRia.getInstance().getSavedDeviceFlag());
		assertTrue(devices().isEmpty());
		// The channel id the push SDK stored in its preferences is the key the server files the
		// device under.
		String channel = app.getSharedPreferences("baidu_push", Context.MODE_PRIVATE).getString("channel_id", null);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		PushManager.startWork(app, PushConstants.LOGIN_TYPE_API_KEY, app.getPackageName());
		// Once the phone reports a device id, a new bind registers it and sets the saved-device
		// flag.
		waitFor(() -> TalvaRia.getInstance().getSavedDeviceFlag());
		assertEquals("860000000000001", devices().get(channel));
		// A second bind with a different id leaves the stored id as the first one, because the
		// saved flag is already set.
		shadowOf(phone).setDeviceId("860000000000002");
		PushManager.startWork(app, PushConstants.LOGIN_TYPE_API_KEY, app.getPackageName());
		settle();
		assertEquals("860000000000001", devices().get(channel));
	}

	/**
	 * Broadcasts a notification click to the app's own package, runs the receiver on the main
	 * looper, and returns the next activity that was started.
	 */
	static Intent click() {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(PushConstants.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName())
				.putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, "新消息").putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, "您有一条新消息"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A notification click opens the home page and the message centre, or the gesture lock. */
	@Test
	public void openFromNotification() {
		Context app = RuntimeEnvironment.getApplication();
		Intent messages = click();
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DirectMessagesActivity.class, classOf(messages));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, messages.getFlags());
		assertEquals(NBPageActivity.class, classOf(home));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		// Opening from a notification also marks the first-run flag as done.
		assertFalse(app.getSharedPreferences("firstTimeXML", Context.MODE_PRIVATE).getBoolean("firstTime", true));
		// With a logged-in status and the gesture lock on, a click opens the unlock screen
		// instead.
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("user_loginStatus", 1).commit();
		JSONParser.getInstance().UpdateGestureStatus(app, true);
		assertEquals(UnlockGesturePasswordActivity.class, classOf(click()));
	}

	/** The app's login logs in to chat; new messages notify unless their chat is open; logout leaves chat. */
	@Test
	public void reachableForChat() throws Exception {
		// Chat is disconnected until app login, which connects it as the same user.
		assertFalse(EMChatManager.getInstance().isConnected());
		logIn("13800000401", PWD);
		assertEquals(me(), EMChatManager.getInstance().getCurrentUser());
		ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		arrives("9006", "有空吗");
		assertEquals(1, notifications.size());
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("有空吗", shown.extras.getString(Notification.EXTRA_TEXT));
		// With this contact's chat open, a new message adds no notification, so the first one's
		// text is still there.
		openChat("9006");
		arrives("9006", "在聊天里");
		assertEquals("有空吗", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Safe exit disconnects chat asynchronously, so the test waits for it.
		setting.findViewById(R.id.btn_safe_exit).performClick();
		waitFor(() -> !EMChatManager.getInstance().isConnected());
	}
}
