package com.talvaria.base;

import android.content.Context;

import java.util.ArrayList;

/**
 * 可选优惠券列表（选择奖励页），行的样子同 CouponAdapter。
 */
public class CouponAdapter2 extends CouponAdapter {

	public CouponAdapter2(Context context, ArrayList coupons) {
		super(context, coupons);
	}
}
