/*
 * Stand-in for Baidu Cloud Push (com.baidu.android.pushservice), used because no package registry
 * serves the vendor SDK and it needs the Baidu push servers. PushManager.startWork binds this
 * install: it gives it a channel id kept in preferences and reports the binding to the app's
 * PushMessageReceiver through a broadcast, as the real service does; a test may broadcast a
 * notification click or a message the same way (see PushConstants).
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	/**
	 * Binds this install for push with the app's api key and reports the result to the app's
	 * PushMessageReceiver (onBind). The channel id and user id stay the same for the install.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		Context app = context.getApplicationContext();
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE).setPackage(app.getPackageName())
				.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
				.putExtra(PushConstants.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		if (apiKey == null || apiKey.length() == 0) {
			intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NO_API_KEY);
		} else {
			SharedPreferences prefs = app.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
			String channelId = prefs.getString("channel_id", null);
			if (channelId == null) {
				channelId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
				prefs.edit().putString("channel_id", channelId).putString("user_id", Integer.toHexString(apiKey.hashCode()) + channelId.substring(0, 6)).commit();
			}
			intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0).putExtra(PushConstants.EXTRA_APP_ID, apiKey)
					.putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId)
					.putExtra(PushConstants.EXTRA_USER_ID, prefs.getString("user_id", null));
		}
		app.sendBroadcast(intent);
	}
}
