/*
 * Forwards each page of collected products, or null, to CollectFragment.addItems along with the
 * fragment's adapter, unless that adapter is null; resultCode is not passed on.
 */
package com.talvaria.fragment;

import com.talvaria.framwork.httprequestif.CollectionRequest;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;

import java.util.List;

/**
 * 收藏的一页返回后交给CollectFragment追加；出错或没有更多时交null
 */
class ProductListCallback implements CollectionRequest.CollectionListener {
	private final CollectFragment fragment;

	ProductListCallback(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int resultCode, List<P_ProductListItem> products) {
		// 页面已销毁（adapter已置空）时不再更新
		if (fragment.adapter != null) {
			fragment.addItems(products, fragment.adapter);
		}
	}
}
