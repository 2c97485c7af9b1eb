/*
 * Stand-in for ShareSDK (cn.sharesdk), used because no reachable registry serves it. Only the
 * members the app calls. A share sends the text to the platform's own app with an ACTION_SEND
 * intent when that app is installed, and reports to the app's PlatformActionListener; nothing
 * goes over the network.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected String getClientPackage() {
		return "com.sina.weibo";
	}
}
