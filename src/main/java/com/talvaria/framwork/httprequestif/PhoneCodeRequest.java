/*
 * Thin wrapper that asks for a registration verification code for a phone number through the
 * shared PhoneCodeRequestIF, always with way set to 1.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 注册前获取手机验证码（way=1），由PhoneCodeRequestIF发出。
 */
public class PhoneCodeRequest {
	private static PhoneCodeRequest requestInstance = null;
	private PhoneCodeRequestIF phoneCodeRequestIF;

	private PhoneCodeRequest(Context context) {
		phoneCodeRequestIF = PhoneCodeRequestIF.getInstance(context);
	}

	public static PhoneCodeRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new PhoneCodeRequest(context);
		}
		return requestInstance;
	}

	/**
	 * The callback is set on the shared PhoneCodeRequestIF, so it replaces any listener that other
	 * users of that instance set.
	 */
	public void setCallback(PhoneCodeRequestIF.PhoneCodeRequestListener callback) {
		phoneCodeRequestIF.setRequestListener(callback);
	}

	public void send(String phone) {
		phoneCodeRequestIF.requestGetPhoneCode(phone, 1);
	}
}
