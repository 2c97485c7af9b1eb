/*
 * Handles Baidu push service callbacks for the app. After a successful bind, it registers the
 * device's telephony id and push channel with the server, unless a saved flag says this was
 * already done. Tapping a notification opens either the gesture unlock screen or the main page
 * with direct messages on top, depending on the stored user's login and gesture status. Tag and
 * unbind results are formatted into strings and handed to logResult. Incoming messages and
 * notification arrivals get no handling.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.talvaria.activity.DirectMessagesActivity;
import com.talvaria.activity.NBPageActivity;
import com.talvaria.activity.UnlockGesturePasswordActivity;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.DeviceRegisterClient;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {

	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// errorCode 0 means the bind succeeded. Once the saved-device flag is set, later binds
		// skip registration.
		if (errorCode == 0 && !TalvaRia.getInstance().getSavedDeviceFlag()) {
			DeviceRegisterClient client = DeviceRegisterClient.getInstance(context);
			// The callback is attached before registerDevice, so it is already set when the
			// request is issued.
			client.setCallback(new DeviceBindCallback(this));
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			client.registerDevice(deviceId, channelId);
		}
	}

	 @Override
	 public void onMessage(Context context, String message, String
	 customContentString) {
	 }

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		launchStartScreen(context);
	}

	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		logResult(context, responseString);

	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		logResult(context, responseString);

	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		logResult(context, responseString);

	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		logResult(context, responseString);

	}

	private void logResult(Context context, String msg) {
	}

	/**
	 * Picks the screen to open from the stored user info. If login status and gesture status are
	 * both 1, the gesture unlock screen replaces the task. Otherwise the main page replaces the
	 * task and direct messages starts on top of it.
	 */
	private void launchStartScreen(Context context) {
		User_InfoProto.User_Info user_Info = JSONParser.getInstance()
				.getUserInfo(context.getApplicationContext());
		SharedPreferences sharedpreferences = context.getApplicationContext()
				.getSharedPreferences("firstTimeXML", Context.MODE_PRIVATE);
		// firstTime defaults to true. After the first notification tap it is written as false, and
		// commit writes it synchronously.
		boolean firstTime = sharedpreferences.getBoolean("firstTime", true);
		if (firstTime) {
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("firstTime", false);
			editor.commit();
		}
		
		if (user_Info.getUserLoginStatus() == 1
				&& user_Info.getUserGestureStatus() == 1) {
			Intent intent = new Intent();
			intent.setClass(context.getApplicationContext(),
					UnlockGesturePasswordActivity.class);
			// NEW_TASK is required because an application context, not an activity, starts the
			// screen. CLEAR_TASK removes the activities the task already held.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.getApplicationContext().startActivity(intent);
		} else {
			//NBPageActivity
			Intent nbIntent = new Intent();
			nbIntent.setClass(context.getApplicationContext(), NBPageActivity.class);
			nbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.getApplicationContext().startActivity(nbIntent);
			
			//DirectMessagesActivity
			Intent intent = new Intent();
			intent.setClass(context.getApplicationContext(),
					DirectMessagesActivity.class);
			// Unlike the main page, this start has no CLEAR_TASK, so it stacks on top of the
			// freshly cleared task instead of wiping it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
		}
	}
}
