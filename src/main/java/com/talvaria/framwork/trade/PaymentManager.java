/*
 * Fetches the my-account info and forwards its balances to the listener's getBalance; request and
 * requestBalance post the same request.
 */
package com.talvaria.framwork.trade;

import android.content.Context;

import com.talvaria.framwork.httprequestif.FormRequest;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * 账户余额：总资产、可用余额、可提现金额（我的账户接口）。
 */
public class PaymentManager extends FormRequest {
	private static PaymentManager requestInstance = null;
	protected PaymentListener listener;

	private PaymentManager(Context context) {
		super(context);
	}

	public static PaymentManager getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new PaymentManager(context);
		}
		return requestInstance;
	}

	public void setListener(PaymentListener listener) {
		this.listener = listener;
	}

	public void request() {
		requestBalance();
	}

	public void requestBalance() {
		post(UrlPartPath.baseURL + UrlPartPath.getMyAccountInfoPath);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		// A failure code, a null body or a missing listener produces no callback at all, so a
		// listener waiting on getBalance hears nothing when the request fails.
		if (code != NetWorkStatus.SUCCESS || data == null || listener == null) {
			return;
		}
		// Missing numbers default to 0; u_TotalRevenue is cast to int, which truncates toward
		// zero, so 12.9 arrives as 12.
		listener.getBalance(data.optDouble("u_NetAsset", 0), data.optDouble("u_AvailableBalance", 0),
				data.optDouble("u_WithdrawalAmount", 0), data.optString("u_CreateTime"),
				(int) data.optDouble("u_TotalRevenue", 0), data.optInt("u_AddBonus"));
	}
}
