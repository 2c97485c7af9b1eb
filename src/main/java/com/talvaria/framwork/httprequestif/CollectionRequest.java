/*
 * Serves pages of followed products by driving FocousedProductListCache instead of posting its own
 * request. Each requestPage call first points the cache's network listener at this object, then
 * asks the cache for more items, marking page 1 as a first start. The answer is forwarded with its
 * list only when the cache reports SUCCESS_HAVE_NEW_DATA.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.util.NetWorkStatus;

import java.util.List;

/**
 * 我的收藏（关注的产品），按页请求。收藏就是关注的产品，所以页面从FocousedProductListCache取：
 * 第1页从头开始，之后每页接着上一页（缓存不够时请求product/followedIdLists_1）。
 */
public class CollectionRequest {
	private static CollectionRequest requestInstance = null;
	private final Context context;
	protected CollectionListener listener;

	private CollectionRequest(Context context) {
		this.context = context;
	}

	public static CollectionRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CollectionRequest(context);
		}
		return requestInstance;
	}

	public void setListener(CollectionListener listener) {
		this.listener = listener;
	}

	/**
	 * @param page 从1开始的页码
	 */
	public void requestPage(int page) {
		FocousedProductListCache cache = FocousedProductListCache.getInstance(context);
		// 缓存是共用的，每次请求前把结果接到本请求上
		cache.setRequestNetListener(new FocousedProductListCache.FocousProductRequestNetListener() {
			@Override
			public void onFinish(int code, int scrollFlag, List<P_ProductListItem> list) {
				if (listener != null) {
					// Any code other than SUCCESS_HAVE_NEW_DATA is passed on with a null list,
					// whatever list the cache supplied.
					listener.onFinish(code, code == NetWorkStatus.SUCCESS_HAVE_NEW_DATA ? list : null);
				}
			}
		});
		// Only page 1 is told apart. Any other number, including 0 or a repeated page, becomes
		// NOTFIRSTSTART. The page number itself is never sent, so which items come back depends on
		// the cache's own position.
		cache.getProjectListFromCache(context, FocousedProductListCache.LOAD_MORE_SCROLLER,
				page == 1 ? FocousedProductListCache.FIRSTSTART : FocousedProductListCache.NOTFIRSTSTART);
	}

	public interface CollectionListener {
		/**
		 * @param products 本页收藏的产品，出错或没有更多时为null
		 */
		public void onFinish(int resultCode, List<P_ProductListItem> products);
	}
}
