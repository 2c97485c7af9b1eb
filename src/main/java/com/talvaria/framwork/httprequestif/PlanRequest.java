/*
 * Loads one page of the user's repayment plan: it posts the page number, then onResult builds a
 * P_ReturnPlanDetail holding the totals still to be returned and the page's p_List items and hands
 * it to the one listener. Every response reaches the listener when one is set.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.P_ReturnPlanDetailProto.P_ReturnPlanDetail;
import com.talvaria.protobuf.P_ReturnPlanListItemProto.P_ReturnPlanListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回款计划：待回款总额、待回收益与本金，以及分页的回款明细。
 */
public class PlanRequest extends FormRequest {
	private static PlanRequest requestInstance = null;
	protected PlanListener listener;

	private PlanRequest(Context context) {
		super(context);
	}

	public static PlanRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new PlanRequest(context);
		}
		return requestInstance;
	}

	public void setListener(PlanListener listener) {
		this.listener = listener;
	}

	/** page 从1开始 */
	public void load(int page) {
		post(UrlPartPath.baseURL + UrlPartPath.returnPlanPath, "page", String.valueOf(page));
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		if (listener == null) {
			return;
		}
		if (code != NetWorkStatus.SUCCESS || data == null) {
			// A SUCCESS code with no data is reported as ERROR, so a listener can rely on a
			// non-null detail whenever the code is SUCCESS; other codes pass through unchanged
			// with a null detail.
			listener.onFinish(code == NetWorkStatus.SUCCESS ? NetWorkStatus.ERROR : code, null);
			return;
		}
		P_ReturnPlanDetail detail = new P_ReturnPlanDetail().setPTotalReturnValue(data.optDouble("p_TotalReturnValue", 0))
				.setPProfitToReturn(data.optDouble("p_ProfitToReturn", 0))
				.setPPrincipalToReturn(data.optDouble("p_PrincipalToReturn", 0));
		JSONArray items = data.optJSONArray("p_List");
		// A missing p_List leaves the detail with its totals but no items.
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			detail.addReturnPlanListItem(new P_ReturnPlanListItem().setPId(item.optInt("p_Id"))
					.setPName(item.optString("p_Name")).setPReturnDate(item.optString("p_ReturnDate"))
					.setPPrincipal(item.optDouble("p_Principal", 0)).setPProfit(item.optDouble("p_Profit", 0)));
		}
		listener.onFinish(code, detail);
	}

	public interface PlanListener {
		/** code 为0时 detail 有值 */
		public void onFinish(int code, P_ReturnPlanDetail detail);
	}
}
