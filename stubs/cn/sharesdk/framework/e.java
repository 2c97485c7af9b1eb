/*
 * Stand-in for ShareSDK (cn.sharesdk), used because no reachable registry serves it. The SDK's
 * own short-named entry class `e`, which some callers use in place of ShareSDK: a(Context) starts
 * the SDK and a(String) gives the platform of that name, as ShareSDK.initSDK/getPlatform do.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class e {
	public static void a(Context context) {
		ShareSDK.initSDK(context);
	}

	public static Platform a(String name) {
		return ShareSDK.getPlatform(name);
	}
}
