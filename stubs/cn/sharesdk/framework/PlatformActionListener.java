/*
 * Stand-in for ShareSDK (cn.sharesdk), used because no reachable registry serves it. Only the
 * members the app calls. A share sends the text to the platform's own app with an ACTION_SEND
 * intent when that app is installed, and reports to the app's PlatformActionListener; nothing
 * goes over the network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	public void onComplete(Platform platform, int action, HashMap<String, Object> res);

	public void onError(Platform platform, int action, Throwable t);

	public void onCancel(Platform platform, int action);
}
