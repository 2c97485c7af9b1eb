/*
 * Gates opening a product from the search list. The network is checked first, then the stored
 * user's real-name and investor status. Only then does DetailActivity open, with the product
 * fields as extras.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.Utility;

/**
 * 点一个搜索结果：没有网络时提示；未实名或不是合格投资人时先去认证；否则打开产品详情
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
			return;
		}
		User_InfoProto.User_Info user_Info = JSONParser.getInstance().getUserInfo(activity);
		// A 0 in either field blocks the product; for example, real-name 1 with investor 0 still
		// goes to DetailConfirmDialog.
		if (user_Info.getUserRealNameStatus() == 0 || user_Info.getUserInvestorStatus() == 0) {
			activity.startActivity(new Intent(activity, DetailConfirmDialog.class));
			return;
		}
		// position indexes searchResults directly, so the list rows must match it with no header
		// above them.
		P_ProductListItem item = (P_ProductListItem) activity.searchResults.get(position);
		Intent intent = new Intent(activity, DetailActivity.class);
		// These extra keys must match what DetailActivity reads.
		intent.putExtra("product_id", item.getPId());
		intent.putExtra("p_name", item.getPName());
		intent.putExtra("p_type", item.getPType());
		intent.putExtra("p_OrderStatus", item.getPOrderStatus());
		intent.putExtra("thumbsUpStatus", item.getPMythumbsUpStatus());
		// The product id is also stored on the application object before the detail screen starts.
		TalvaRia.getInstance().setCurrentPID(item.getPId());
		activity.startActivity(intent);
	}
}
