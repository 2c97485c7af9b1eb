/*
 * Fetches one page of capital-flow records. request posts the page number through FormRequest, and
 * onResult turns the capitalList array of the answer into P_CaptitalListItem objects for the
 * listener. One instance is shared through getInstance, so the listener set last receives the
 * answers.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.P_CaptitalListItemProto.P_CaptitalListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资金流水，按页取（页码从 1 开始）。
 */
public class CapitalListRequest extends FormRequest {
	private static CapitalListRequest requestInstance = null;
	protected CapitalListListener listener;

	private CapitalListRequest(Context context) {
		super(context);
	}

	public static CapitalListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CapitalListRequest(context);
		}
		return requestInstance;
	}

	public void setListener(CapitalListListener listener) {
		this.listener = listener;
	}

	public void request(int page) {
		post(UrlPartPath.baseURL + UrlPartPath.getCapitalListPath, "page", String.valueOf(page));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		// The listener always gets a list, never null. It is empty on an error code, a missing
		// data object or a missing capitalList, so callers tell failure from an empty page only by
		// the code.
		List<P_CaptitalListItem> list = new ArrayList<P_CaptitalListItem>();
		JSONArray items = data == null ? null : data.optJSONArray("capitalList");
		for (int i = 0; code == NetWorkStatus.SUCCESS && items != null && i < items.length(); i++) {
			JSONObject c = items.optJSONObject(i);
			// Each field is read with optString, so a missing key becomes an empty string instead
			// of failing the parse.
			list.add(new P_CaptitalListItem().setPTradeTime(c.optString("p_TradeTime"))
					.setPTradeType(c.optString("p_TradeType")).setPTradeAmount(c.optString("p_TradeAmount"))
					.setPTradeStatus(c.optString("p_TradeStatus")));
		}
		listener.onFinish(code, list);
	}

	public interface CapitalListListener {
		public void onFinish(int code, List records);
	}
}
