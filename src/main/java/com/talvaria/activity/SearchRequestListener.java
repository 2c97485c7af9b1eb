/*
 * Replaces the results in place by clearing and then adding, so the adapter keeps reading the same
 * list object.
 */
package com.talvaria.activity;

import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.httprequestif.ProductSearcheRequestIF;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.util.NetWorkStatus;

import java.util.List;

/**
 * 搜索返回后用结果替换SearchActivity的列表；没有结果或出错时提示
 */
class SearchRequestListener implements ProductSearcheRequestIF.SearchRequestListener {
	private final SearchActivity activity;

	SearchRequestListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int errorCode, List<P_ProductListItem> productList) {
		// Replies that arrive after the screen started closing are dropped.
		if (activity.isFinishing()) {
			return;
		}
		// Clearing happens even on failure, so an error also empties the earlier results.
		activity.searchResults.clear();
		if (productList != null) {
			activity.searchResults.addAll(productList);
		}
		activity.resultAdapter.notifyDataSetChanged();
		// The no-new-data code is checked first and gets its own toast even with a null list; any
		// other null list is reported as a network error.
		if (errorCode == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
			Toast.makeText(activity, "没有找到相关产品", Toast.LENGTH_SHORT).show();
		} else if (productList == null) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_conn_error),
					Toast.LENGTH_SHORT).show();
		}
	}
}
