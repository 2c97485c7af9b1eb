package com.talvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvaria.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the app on its host, Robolectric, against the server stand-in on loopback.
 * It launches MainActivity as the launcher does, on a first run and on a later one, and prints each
 * screen that opens. Given -Dphone and -Dpassword, that user signs up and logs in through the
 * app's screens, and the app is launched once more as a logged-in user.
 */
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("Talvaria against " + server.baseUrl());
		open("first run");
		open("later");
		String phone = System.getProperty("phone"), password = System.getProperty("password");
		if (phone != null && password != null) {
			logIn(phone, password);
			open("logged in as " + phone);
		}
	}

	/** Launches the app and follows the screens it opens, printing each. */
	private void open(String when) {
		System.out.println("== " + when);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		while (screen != null) {
			TextView title = (TextView) screen.findViewById(R.id.tv_title);
			System.out.println(screen.getClass().getSimpleName() + (title == null ? "" : " \u300c" + title.getText() + "\u300d"));
			Intent next = shadowOf(screen).getNextStartedActivity();
			screen = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next).asSubclass(Activity.class), next).setup().get();
		}
	}
}
