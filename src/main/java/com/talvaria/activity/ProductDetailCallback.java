/*
 * Forwards the new-user product detail to DetailNewUserActivity.bindProduct as soon as it arrives.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ProductDetailListener;
import com.talvaria.protobuf.P_NewProductDetailProto.P_NewProductDetail;

import java.util.List;

/**
 * 新手产品详情返回：把产品绑定到页面（券和投资上限在这里用不到）。
 */
class ProductDetailCallback implements ProductDetailListener {
	private final DetailNewUserActivity activity;

	ProductDetailCallback(DetailNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProduct(P_NewProductDetail product) {
		activity.bindProduct(product);
	}

	/**
	 * Ignores the coupon list and the maximum amount; only onProduct changes the screen.
	 */
	@Override
	public void onCompliete(List coupons, double maxAmountAllowed) {
	}
}
