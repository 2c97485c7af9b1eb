/*
 * Loads the coupons that have one status. Unlike its neighbours it has a public constructor rather
 * than getInstance, so each caller keeps its own instance and listener. Answers for different
 * statuses therefore reach different listeners. onResult maps the coupons array into Coupon
 * objects.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.Coupon;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 某一状态的优惠券列表。每个列表页各用一个实例（不是单例）。
 */
public class CouponRequest extends FormRequest {
	protected CouponListener listener;

	public CouponRequest(Context context) {
		super(context);
	}

	public void setListener(CouponListener listener) {
		this.listener = listener;
	}

	public void requestCoupons(int status) {
		post(UrlPartPath.baseURL + UrlPartPath.couponListPath, "status", String.valueOf(status));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		// Always handed over, empty on a failing code or a missing coupons array. optBoolean makes
		// availability false when the key is absent.
		List<Coupon> list = new ArrayList<Coupon>();
		JSONArray items = data == null ? null : data.optJSONArray("coupons");
		for (int i = 0; code == NetWorkStatus.SUCCESS && items != null && i < items.length(); i++) {
			JSONObject c = items.optJSONObject(i);
			list.add(new Coupon().setCouponID(c.optString("coupon_id")).setDisplayName(c.optString("display_name"))
					.setExtraTitle(c.optString("extra_title")).setTypeName(c.optString("type_name"))
					.setRemark(c.optString("remark")).setReason(c.optString("reason")).setAvailability(c.optBoolean("availability")));
		}
		listener.onFinish(code, list);
	}

	public interface CouponListener {
		public void onFinish(int code, List coupons);
	}
}
