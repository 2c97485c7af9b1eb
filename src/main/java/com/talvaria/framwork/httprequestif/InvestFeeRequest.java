/*
 * Estimates an investment's return. request posts the product id, amount and chosen coupon id.
 * onResult unpacks the rate, term, rate strings, display method and explanation lines into one
 * listener call. The listener lives on the single shared instance.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资收益试算：按产品、金额和所选优惠券取利率、期限和利息。
 */
public class InvestFeeRequest extends FormRequest {
	private static InvestFeeRequest requestInstance = null;
	protected ComplainListener listener;

	private InvestFeeRequest(Context context) {
		super(context);
	}

	public static InvestFeeRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new InvestFeeRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ComplainListener listener) {
		this.listener = listener;
	}

	public void request(int pid, String amount, String couponID) {
		// FormRequest sends a null amount or coupon id as an empty value, so "no coupon" can be
		// passed as null.
		post(UrlPartPath.baseURL + UrlPartPath.investFeePath, "p_Id", String.valueOf(pid), "p_Money", amount,
				"coupon_id", couponID);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		// The listener is called only on success with a data object. An error code or transport
		// failure produces no call at all, so a caller waiting on it has to handle the silence
		// itself.
		if (code != NetWorkStatus.SUCCESS || data == null || listener == null) {
			return;
		}
		List<String> list = new ArrayList<String>();
		JSONArray items = data.optJSONArray("list");
		for (int i = 0; items != null && i < items.length(); i++) {
			// optString turns each entry into text, so numbers in the list arrive as strings.
			list.add(items.optString(i));
		}
		listener.onCompliete(list, data.optString("rate"), data.optInt("invest_day"),
				data.optString("rate_str"), data.optString("extra_rate_str"),
				data.optString("extra_rate"), data.optString("display_method"));
	}

	public interface ComplainListener {
		/**
		 * rate: 手续费（元）; investDay: 期限天数; rate_str: 年化利率（%）; extraRate: 优惠券加息（%）;
		 * list: 收益说明各行
		 */
		public void onCompliete(List list, String rate, int investDay, String rate_str,
				String extraRateStr, String extraRate, String displayMethod);
	}
}
