/*
 * Thin wrapper over the PhoneCodeRequestIF obtained when the single instance is built. setCallback
 * sets the listener on that object and send asks it for a code, with phone and type passed
 * unchanged.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * 找回密码前获取手机验证码（type即way，找回密码为2），由PhoneCodeRequestIF发出。
 */
public class ForgetPasswordRequest {
	private static ForgetPasswordRequest requestInstance = null;
	private PhoneCodeRequestIF phoneCodeRequestIF;

	/**
	 * This is obtained only once, so later getInstance calls with another context still use the
	 * first one.
	 */
	private ForgetPasswordRequest(Context context) {
		phoneCodeRequestIF = PhoneCodeRequestIF.getInstance(context);
	}

	public static ForgetPasswordRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ForgetPasswordRequest(context);
		}
		return requestInstance;
	}

	public void setCallback(PhoneCodeRequestIF.PhoneCodeRequestListener callback) {
		phoneCodeRequestIF.setRequestListener(callback);
	}

	public void send(String phone, int type) {
		phoneCodeRequestIF.requestGetPhoneCode(phone, type);
	}
}
