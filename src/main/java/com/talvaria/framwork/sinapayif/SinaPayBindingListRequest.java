/*
 * Queries the bank cards bound to the user through the gateway and turns the card_list array into
 * proto items for one listener. The listener receives the raw gateway code in every case.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import com.talvaria.protobuf.Sina_BindingBankListIetm_InfoProto.Sina_BindingBankListIetm_Info;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询已绑定的银行卡（query_bank_card）
 */
public class SinaPayBindingListRequest extends SinaGatewayRequest {
	private static SinaPayBindingListRequest instance = null;
	protected SinaPayBindingListListener listener;

	private SinaPayBindingListRequest(Context context) {
		super(context);
	}

	public static SinaPayBindingListRequest getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayBindingListRequest(context);
		}
		return instance;
	}

	public void setListener(SinaPayBindingListListener listener) {
		this.listener = listener;
	}

	/** 与 setListener 相同 */
	public void setRequestListener(SinaPayBindingListListener listener) {
		// Forwards to setListener, so both setters replace the same single listener.
		setListener(listener);
	}

	public void requestBindingList() {
		send("query_bank_card");
	}

	/** 与 requestBindingList 相同 */
	public void request() {
		// Forwards to requestBindingList.
		requestBindingList();
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener == null) {
			return;
		}
		// Stays null for any code other than success. The listener therefore gets null for a
		// failure and a list, possibly empty, for a success.
		List<Sina_BindingBankListIetm_Info> cards = null;
		if (isSuccess(code)) {
			cards = new ArrayList<Sina_BindingBankListIetm_Info>();
			// answer is non-null here, because the gateway base passes a non-null code only
			// together with a parsed answer.
			JSONArray list = answer.optJSONArray("card_list");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject card = list.optJSONObject(i);
				// Copies bank_code, card_type and bank_account_no into the item. Absent fields
				// become empty strings.
				cards.add(new Sina_BindingBankListIetm_Info().setBankCode(card.optString("bank_code"))
						.setBankCardType(card.optString("card_type")).setBankCardCode(card.optString("bank_account_no")));
			}
		}
		// The code is passed on unchanged, and it is null when the gateway was unreachable.
		listener.onFinish(code, cards);
	}
}
