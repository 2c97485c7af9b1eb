/*
 * Loads one page of the user's investment records. request posts the page number, and onResult
 * builds P_InvestListItem objects from investList for the listener on the shared instance.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.P_InvestListItemProto.P_InvestListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资记录（分页，每页10条，最近的在前）
 */
public class InvestListRequest extends FormRequest {
	private static InvestListRequest requestInstance = null;
	protected ComplainListener listener;

	private InvestListRequest(Context context) {
		super(context);
	}

	public static InvestListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new InvestListRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ComplainListener listener) {
		this.listener = listener;
	}

	/**
	 * @param page 从1开始的页码
	 */
	public void request(int page) {
		post(UrlPartPath.baseURL + UrlPartPath.getInvestListPath, "page", String.valueOf(page));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		// 出错时交给监听的是 null
		List<P_InvestListItem> list = null;
		// Success with data gives a list, which is empty when investList is missing; every other
		// case gives null. So null means failure and an empty list means no records on that page.
		if (code == NetWorkStatus.SUCCESS && data != null) {
			list = new ArrayList<P_InvestListItem>();
			JSONArray items = data.optJSONArray("investList");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				// p_Principal is read with optDouble, which yields NaN when absent, unlike the int
				// and string fields, which default to 0 and an empty string.
				list.add(new P_InvestListItem().setPId(item.optInt("p_Id")).setPName(item.optString("p_Name"))
						.setPInvestDate(item.optString("p_InvestDate")).setPPrincipal(item.optDouble("p_Principal"))
						.setPStatus(item.optString("p_Status")));
			}
		}
		listener.onCompliete(list);
	}

	public interface ComplainListener {
		public void onCompliete(List list);
	}
}
