/*
 * A second singleton of ShareRequest with its own listener field, so the share-editing screen and
 * ShareRequest's users do not overwrite each other's listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 微信分享编辑页的分享内容：与 ShareRequest 同一接口、同一结果。
 */
public class ShareInfoRequest extends ShareRequest {
	private static ShareInfoRequest requestInstance = null;

	private ShareInfoRequest(Context context) {
		super(context);
	}

	public static ShareInfoRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ShareInfoRequest(context);
		}
		return requestInstance;
	}
}
