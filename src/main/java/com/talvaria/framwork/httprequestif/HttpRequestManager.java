/*
 * Forwards logout calls to the LogoutIF obtained when the single instance is built. setListener
 * and setRequestListener do the same thing, as do request and logout, so callers may use either
 * name.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 登出请求的入口：安全退出框和手势密码错误框都通过它登出，实际请求由LogoutIF发出。
 */
public class HttpRequestManager {
	private static HttpRequestManager requestInstance = null;
	private LogoutIF logoutIF;

	private HttpRequestManager(Context context) {
		// The context of the first getInstance call is the one passed to LogoutIF.getInstance;
		// contexts passed later are ignored.
		logoutIF = LogoutIF.getInstance(context);
	}

	public static HttpRequestManager getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new HttpRequestManager(context);
		}
		return requestInstance;
	}

	public void setListener(LogoutIF.LogoutRequestListener listener) {
		logoutIF.setRequestListener(listener);
	}

	public void setRequestListener(LogoutIF.LogoutRequestListener listener) {
		logoutIF.setRequestListener(listener);
	}

	/** 手势密码错误次数过多：登出 */
	public void request() {
		logoutIF.requestLogOut();
	}

	public void logout() {
		logoutIF.requestLogOut();
	}
}
