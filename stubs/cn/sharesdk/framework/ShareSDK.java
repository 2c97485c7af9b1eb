/*
 * Stand-in for ShareSDK (cn.sharesdk), used because no reachable registry serves it. Only the
 * members the app calls. A share sends the text to the platform's own app with an ACTION_SEND
 * intent when that app is installed, and reports to the app's PlatformActionListener; nothing
 * goes over the network.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Context context;

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** The platform of that name (Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME), or null. */
	public static Platform getPlatform(String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		} else if (QQ.NAME.equals(name)) {
			return new QQ(context);
		}
		return null;
	}
}
