/*
 * Adds nothing to CouponAdapter; the coupons list is passed straight to its constructor.
 */
package com.talvaria.base;

import android.content.Context;

import java.util.ArrayList;

/**
 * 可选优惠券列表（选择奖励页），行的样子同 CouponAdapter。
 */
public class ChoiceCouponAdapter extends CouponAdapter {

	public ChoiceCouponAdapter(Context context, ArrayList coupons) {
		super(context, coupons);
	}
}
