/*
 * Fetches the coupon states shown as tabs. requestCouponStatus posts a form that carries only the
 * token added by FormRequest. onResult maps the statusList entries to CouponStatus objects for the
 * CouponRequestListener set on the shared instance.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.CouponStatus;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券状态（我的奖励的页签）
 */
public class CouponHttpRequest extends FormRequest {
	private static CouponHttpRequest requestInstance = null;
	protected CouponRequestListener requestListener;

	private CouponHttpRequest(Context context) {
		super(context);
	}

	public static CouponHttpRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CouponHttpRequest(context);
		}
		return requestInstance;
	}

	public void setRequestListener(CouponRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public void requestCouponStatus() {
		post(UrlPartPath.baseURL + UrlPartPath.couponStatusPath);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (requestListener == null) {
			return;
		}
		// A list is always passed on. It is empty on an error code or when statusList is missing,
		// so callers check the code to tell failure from no tabs.
		List<CouponStatus> list = new ArrayList<CouponStatus>();
		JSONArray items = data == null ? null : data.optJSONArray("statusList");
		for (int i = 0; code == NetWorkStatus.SUCCESS && items != null && i < items.length(); i++) {
			JSONObject s = items.optJSONObject(i);
			// status is read with optInt, so a missing or non-numeric value becomes 0.
			list.add(new CouponStatus().setName(s.optString("name")).setStatus(s.optInt("status")));
		}
		requestListener.onFinish(code, list);
	}
}
