/*
 * Fetches the purchase details for one product id and splits the reply between two listener calls:
 * onProduct with the parsed p_Info, then onCompliete with the coupon list and the investment
 * limit. Both calls go to the one listener set by setListener, and the product call comes first
 * when it is made.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.Coupon;
import com.talvaria.protobuf.P_NewProductDetailProto.P_NewProductDetail;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购买用的产品详情：产品信息、可用优惠券和投资上限。
 */
public class ProductDetailRequest extends FormRequest {
	private static ProductDetailRequest requestInstance = null;
	protected ProductDetailListener listener;

	private ProductDetailRequest(Context context) {
		super(context);
	}

	public static ProductDetailRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ProductDetailRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ProductDetailListener listener) {
		this.listener = listener;
	}

	public void request(int pid) {
		post(UrlPartPath.baseURL + UrlPartPath.purchaseDetailPath, "p_Id", String.valueOf(pid));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		// Only a SUCCESS reply with data reaches the listener; any other outcome, or no listener
		// set, ends here with no callback.
		if (code != NetWorkStatus.SUCCESS || data == null || listener == null) {
			return;
		}
		List<Coupon> coupons = new ArrayList<Coupon>();
		JSONArray items = data.optJSONArray("coupons");
		// Coupons come from the coupons array; an absent array yields an empty list rather than
		// null.
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject c = items.optJSONObject(i);
			coupons.add(new Coupon().setCouponID(c.optString("coupon_id")).setDisplayName(c.optString("display_name"))
					.setExtraTitle(c.optString("extra_title")));
		}
		JSONObject p = data.optJSONObject("p_Info");
		// Without p_Info, onProduct is skipped and only onCompliete follows.
		if (p != null) {
			listener.onProduct(new P_NewProductDetail().setPId(p.optInt("p_Id")).setPName(p.optString("p_Name"))
					.setPRate(p.optString("p_Rate")).setPRateDisplayWord(p.optString("p_RateDisplayWord"))
					.setPSaledFlag(p.optInt("p_SaledFlag")).setPPeriod(p.optInt("p_Period"))
					.setPPeriodDisplayFlag(p.optInt("p_PeriodDisplayFlag")).setPPrice(p.optDouble("p_Price", 0))
					.setUUcId(p.optString("u_UcId")).setPSurplusInvestableMoney(p.optDouble("p_SurplusInvestableMoney", 0))
					.setPInvestableLast(p.optDouble("p_InvestableLast", 0)).setPInvestableMoney(p.optString("p_InvestableMoney"))
					.setPFundsPeriodText(p.optString("p_FundsPeriodText")).setPRepaymentType(p.optString("p_RepaymentType"))
					.setPRequirement(p.optString("p_Requirement")).setPIncomeRule1(p.optString("p_IncomeRule1")));
		}
		// max_amount falls back to 10000 when the reply omits it.
		listener.onCompliete(coupons, data.optDouble("max_amount", 10000));
	}
}
