package com.talvaria.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, in the order they were created, so that the code can ask how
 * many are on the stack. It follows the activities once register has been called with the
 * Application.
 */
public class ActivityLib {
	private static final List<Activity> stack = new ArrayList<Activity>();
	private static boolean registered = false;

	public static synchronized void register(Application app) {
		if (registered) {
			return;
		}
		registered = true;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				stack.add(activity);
			}
			public void onActivityDestroyed(Activity activity) {
				stack.remove(activity);
			}
			public void onActivityStarted(Activity activity) {
			}
			public void onActivityResumed(Activity activity) {
			}
			public void onActivityPaused(Activity activity) {
			}
			public void onActivityStopped(Activity activity) {
			}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	public static synchronized int getActivityStackSize() {
		return stack.size();
	}
}
