/*
 * Posts an order for a product with an amount and a coupon id as form pairs, then reports either
 * the order id or the failure code to a single listener through onResult.
 */
package com.talvaria.framwork.payment;

import android.content.Context;

import com.talvaria.framwork.httprequestif.FormRequest;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 提交订单并用账户余额支付（可带一张优惠券）。
 */
public class SubmitOrderRequest extends FormRequest {
	private static SubmitOrderRequest requestInstance = null;
	protected ComplainListener listener;

	private SubmitOrderRequest(Context context) {
		super(context);
	}

	public static SubmitOrderRequest getInstance(Context context) {
		// The instance is created on the first call. Later calls return that same object and
		// ignore the context they pass.
		if (requestInstance == null) {
			requestInstance = new SubmitOrderRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ComplainListener listener) {
		this.listener = listener;
	}

	public void request(int pid, String amount, String couponID) {
		// The full URL is baseURL plus the submit path. The varargs are read in order as key,
		// value, key, value.
		post(UrlPartPath.baseURL + UrlPartPath.submitOrderPath, "p_Id", String.valueOf(pid), "p_Money", amount,
				"coupon_id", couponID);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		// Success needs both the SUCCESS code and non-null data. SUCCESS with null data goes to
		// onFailed with that code.
		if (code == NetWorkStatus.SUCCESS && data != null) {
			// optString gives an empty string when u_OrderID is absent.
			listener.onCompliete(data.optString("u_OrderID"));
		} else {
			listener.onFailed(code);
		}
	}

	public interface ComplainListener {
		/** info: 订单号 */
		public void onCompliete(String info);

		/** 下单失败：余额不足（5101）、产品不存在等 */
		public void onFailed(int code);
	}
}
