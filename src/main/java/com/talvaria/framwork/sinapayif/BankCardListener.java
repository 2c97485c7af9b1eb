package com.talvaria.framwork.sinapayif;

/**
 * Result of CaptchaManager: the gateway's response_code (null when unreachable), the ticket that
 * VerificationManager needs with the SMS code, and the message to show.
 */
public interface BankCardListener {
	public void onFinish(String code, String ticket, String message);
}
