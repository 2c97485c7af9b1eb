/*
 * Queries the user's gateway account and builds an account detail with the balance, the totals,
 * and the charge and withdrawal records for one listener. The answer is read only when the code is
 * APPLY_SUCCESS. Otherwise the listener gets the raw code with null info. Both record lists go
 * through the same item helper, because they share order id, amount and time.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import com.talvaria.protobuf.Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem;
import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新浪账户查询（query_balance）：余额、累计充值和提现及其记录
 */
public class SinaPayManager extends SinaGatewayRequest {
	private static SinaPayManager instance = null;
	protected SinaPayManagerListener listener;

	private SinaPayManager(Context context) {
		super(context);
	}

	public static SinaPayManager getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayManager(context);
		}
		return instance;
	}

	public void setListener(SinaPayManagerListener listener) {
		this.listener = listener;
	}

	public void requestAccountDetail() {
		// Sends SinaUrlPartPath.Account_type, the same value that SinaPayRecharge sends.
		send("query_balance", "account_type", SinaUrlPartPath.Account_type);
	}

	/** 与 requestAccountDetail 相同 */
	public void request() {
		// Forwards to requestAccountDetail.
		requestAccountDetail();
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener == null) {
			return;
		}
		// Stays null unless the gateway reports success.
		Sina_MyAccountDetailInfo info = null;
		if (isSuccess(code)) {
			info = new Sina_MyAccountDetailInfo();
			// optDouble yields NaN for a field that is absent or not a number, so such totals
			// arrive as NaN rather than 0.
			info.setBalance(answer.optDouble("balance"));
			info.setTotalCharge(answer.optDouble("total_charge"));
			info.setTotalWithdraw(answer.optDouble("total_withdraw"));
			JSONArray charges = answer.optJSONArray("charge_list");
			// A missing list adds no records. Records keep the order the gateway sent them in.
			for (int i = 0; charges != null && i < charges.length(); i++) {
				info.addCharge(item(charges.optJSONObject(i)));
			}
			JSONArray withdraws = answer.optJSONArray("withdraw_list");
			for (int i = 0; withdraws != null && i < withdraws.length(); i++) {
				info.addWithdraw(item(withdraws.optJSONObject(i)));
			}
		}
		// The code is passed on unchanged, and it is null when the gateway was unreachable.
		listener.onFinish(code, info);
	}

	/**
	 * A missing amount becomes NaN, and order_id and time become empty strings.
	 */
	private static Sina_ChargeWithdrawItem item(JSONObject json) {
		return new Sina_ChargeWithdrawItem().setOrderId(json.optString("order_id")).setAmount(json.optDouble("amount"))
				.setTime(json.optString("time"));
	}
}
