package com.talvaria.framwork.httprequestif;

import java.util.List;

/**
 * Result of CouponHttpRequest.requestCouponStatus: the server's code and the coupon states
 * (CouponStatus), one tab each.
 */
public interface CouponRequestListener {
	public void onFinish(int code, List statuses);
}
