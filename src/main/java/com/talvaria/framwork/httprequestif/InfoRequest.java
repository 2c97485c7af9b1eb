/*
 * Gives ShareRequest's request and parsing their own singleton, so it holds a listener separate
 * from any ShareRequest instance.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 活动信息：与 ShareRequest 同一接口、同一结果。
 */
public class InfoRequest extends ShareRequest {
	private static InfoRequest requestInstance = null;

	private InfoRequest(Context context) {
		super(context);
	}

	public static InfoRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new InfoRequest(context);
		}
		return requestInstance;
	}
}
