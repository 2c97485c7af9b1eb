/*
 * Posts an order for a product and amount to the submit-order path and hands the result code and
 * the returned u_OrderID to one listener. The singleton keeps the context of its first getInstance
 * call.
 */
package com.talvaria.framwork.trade;

import android.content.Context;

import com.talvaria.framwork.httprequestif.FormRequest;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 下单（新手产品）：同 SubmitOrderRequest 的提交订单接口，couponId 为 0 表示不用优惠券。
 */
public class OrderManager extends FormRequest {
	private static OrderManager requestInstance = null;
	protected OrderListener listener;

	private OrderManager(Context context) {
		super(context);
	}

	public static OrderManager getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new OrderManager(context);
		}
		return requestInstance;
	}

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	public void submitOrder(int productId, int couponId, long amount) {
		// Example: submitOrder(7, 12, 5000) posts p_Id=7, p_Money=5000, coupon_id=12; only a
		// couponId of 0 leaves coupon_id empty.
		post(UrlPartPath.baseURL + UrlPartPath.submitOrderPath, "p_Id", String.valueOf(productId),
				"p_Money", String.valueOf(amount), "coupon_id", couponId == 0 ? "" : String.valueOf(couponId));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener != null) {
			// orderId is null whenever data is null, whatever the code.
			listener.onFinish(code, data == null ? null : data.optString("u_OrderID"));
		}
	}

	public interface OrderListener {
		/** code 0 为成功，orderId 为订单号 */
		public void onFinish(int code, String orderId);
	}
}
