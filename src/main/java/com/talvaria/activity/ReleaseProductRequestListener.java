/*
 * Passes each returned page of products, which may be null on error, to showProducts with the
 * activity's current adapter.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ProductListRequest;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;

import java.util.List;

/**
 * 会员产品的一页返回后交给ReleaseProductActivity追加；出错时交null
 */
class ReleaseProductRequestListener implements ProductListRequest.ProductListListener {
	private final ReleaseProductActivity activity;

	ReleaseProductRequestListener(ReleaseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int resultCode, List<P_ProductListItem> products) {
		// 页面已销毁（adapter已置空）时不再更新
		if (activity.adapter != null) {
			// resultCode is not read; showProducts decides from the list alone.
			activity.showProducts(products, activity.adapter);
		}
	}
}
