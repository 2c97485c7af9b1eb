package com.talvaria.framwork.sinapayif;

/**
 * Result of SinaPayBind: success when the user's Sina member account is open (newly or already).
 */
public interface SinaPayBindListener {
	public void onFinish(boolean success, String message);
}
