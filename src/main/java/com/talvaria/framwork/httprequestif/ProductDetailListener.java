package com.talvaria.framwork.httprequestif;

import com.talvaria.protobuf.P_NewProductDetailProto.P_NewProductDetail;

import java.util.List;

/**
 * Result of ProductDetailRequest: the coupons the user may use on the product and the most that
 * may be invested (InvestConfirmActivity), and the product itself (DetailNewUserActivity).
 */
public interface ProductDetailListener {
	public void onCompliete(List coupons, double maxAmountAllowed);

	public void onProduct(P_NewProductDetail product);
}
