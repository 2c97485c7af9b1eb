/*
 * A single shared request that posts to getBankCardListPath and turns the reply's cardList array
 * into P_BankListItem objects for the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.P_BankListItemProto.P_BankListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户已绑定的银行卡列表
 */
public class BankCardRequest extends FormRequest {
	private static BankCardRequest requestInstance = null;
	protected BankCardRequestListener listener;

	private BankCardRequest(Context context) {
		super(context);
	}

	public static BankCardRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new BankCardRequest(context);
		}
		return requestInstance;
	}

	public void setRequestListener(BankCardRequestListener listener) {
		this.listener = listener;
	}

	public void request() {
		post(UrlPartPath.baseURL + UrlPartPath.getBankCardListPath);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		// Without a listener the reply is not parsed at all.
		if (listener == null) {
			return;
		}
		List<P_BankListItem> list = new ArrayList<P_BankListItem>();
		JSONArray cards = data == null ? null : data.optJSONArray("cardList");
		// The loop runs only on SUCCESS with a cardList present; otherwise the listener gets the
		// code with an empty list, never null.
		for (int i = 0; code == NetWorkStatus.SUCCESS && cards != null && i < cards.length(); i++) {
			JSONObject card = cards.optJSONObject(i);
			// Missing keys fall back to optInt's 0 and optString's empty string, so a card without
			// isDefaultBankCard counts as 0.
			list.add(new P_BankListItem().setId(card.optInt("id")).setBankCardNum(card.optString("bankCardNum"))
					.setBankCode(card.optString("bankCode")).setBankName(card.optString("bankName"))
					.setBankCardType(card.optString("bankCardType")).setIsDefaultBankCard(card.optInt("isDefaultBankCard"))
					.setAddedDate(card.optInt("addedDate")));
		}
		// Called for every code, errors included.
		listener.onFinish(code, list);
	}

	public interface BankCardRequestListener {
		public void onFinish(int code, List<P_BankListItem> cards);
	}
}
