/*
 * Stand-in for Baidu Cloud Push (com.baidu.android.pushservice), used because no package registry
 * serves the vendor SDK and it needs the Baidu push servers. PushManager.startWork binds this
 * install: it gives it a channel id kept in preferences and reports the binding to the app's
 * PushMessageReceiver through a broadcast, as the real service does; a test may broadcast a
 * notification click or a message the same way (see PushConstants).
 */
package com.baidu.android.pushservice;

public class PushConstants {
	public static final int LOGIN_TYPE_API_KEY = 0;
	/** Bind results and pass-through messages; extra EXTRA_METHOD tells which. */
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
	public static final String EXTRA_METHOD = "method";
	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
	public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
	public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
	public static final String EXTRA_EXTRA = "extra_extra_custom_content";
	/** Error code of a bind with an empty api key. */
	public static final int ERROR_NO_API_KEY = 30602;
}
