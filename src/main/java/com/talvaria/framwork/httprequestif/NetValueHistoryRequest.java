/*
 * Asks the server for one page of a product's net-value history and turns the reply's h_List array
 * into HistoryNetvalueItem objects for a single listener. requestHistory posts the product id and
 * page through FormRequest, and the overridden onResult builds the list and passes it on with the
 * result code.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.HistoryNetvalueItemProto.HistoryNetvalueItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品的历史净值，按页取，新的在前。
 */
public class NetValueHistoryRequest extends FormRequest {
	private static NetValueHistoryRequest requestInstance = null;
	protected NetValueHistoryListener listener;

	private NetValueHistoryRequest(Context context) {
		super(context);
	}

	/**
	 * One shared instance is built from the first caller's context; later callers get it back
	 * whatever context they pass.
	 */
	public static NetValueHistoryRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new NetValueHistoryRequest(context);
		}
		return requestInstance;
	}

	public void setListener(NetValueHistoryListener listener) {
		this.listener = listener;
	}

	public void requestHistory(int productId, int page) {
		post(UrlPartPath.baseURL + UrlPartPath.netValueHistoryPath, "p_Id", String.valueOf(productId), "page", String.valueOf(page));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		// The list stays null unless the code is SUCCESS and data is present; a success with no
		// h_List gives the listener an empty list, not null.
		List<HistoryNetvalueItem> list = null;
		if (code == NetWorkStatus.SUCCESS && data != null) {
			list = new ArrayList<HistoryNetvalueItem>();
			JSONArray items = data.optJSONArray("h_List");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				// Missing fields fall back to 0, so an item without netValue shows as 0 rather
				// than being skipped.
				list.add(new HistoryNetvalueItem().setPublishTime(item.optInt("publishTime"))
						.setNetValue(item.optDouble("netValue", 0)).setTotalValue(item.optDouble("totalValue", 0))
						.setUpRange(item.optDouble("upRange", 0)));
			}
		}
		listener.onFinish(code, list);
	}

	public interface NetValueHistoryListener {
		/** code 为0时 list 有值（可为空） */
		public void onFinish(int code, List list);
	}
}
