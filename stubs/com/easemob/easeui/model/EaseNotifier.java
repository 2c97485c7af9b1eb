/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/** Shows a new chat message as a notification that opens the app. */
public class EaseNotifier {
	static final int NOTIFY_ID = 341;
	private static final String CHANNEL = "chat";
	private final Context context;
	private final NotificationManager manager;

	public EaseNotifier(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
	}

	public synchronized void onNewMsg(EMMessage message) {
		String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage()
				: "[" + message.getType() + "]";
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null)
			intent = new Intent();
		PendingIntent pending = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		int icon = context.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setContentTitle(message.getFrom())
				.setContentText(text).setTicker(message.getFrom() + ": " + text).setAutoCancel(true)
				.setWhen(message.getMsgTime()).setContentIntent(pending);
		manager.notify(NOTIFY_ID, builder.build());
	}
}
