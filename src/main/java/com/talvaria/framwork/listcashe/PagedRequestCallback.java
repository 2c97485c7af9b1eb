/*
 * Takes the result of a list request, stores it in the cache, picks the slice to show and passes
 * it to the page listener with the request flag.
 */
package com.talvaria.framwork.listcashe;

import com.talvaria.framwork.request.ListRequest;
import com.talvaria.util.NetWorkStatus;

import java.util.List;

/**
 * 网络请求返回后：新数据放入缓存，定出这次交给页面的范围（刷新为开头一页，加载更多接在上次之后），
 * 再交给页面。不论成败都放开requesting，否则缓存再也不会发请求。
 */
class PagedRequestCallback implements ListRequest.ListRequestListener {
	final ComListCache cache;

	PagedRequestCallback(ComListCache cache) {
		this.cache = cache;
	}

	@Override
	public void onFinish(int resultCode, List items) {
		synchronized (cache.lock) {
			cache.requesting = 0;
		}
		List result = null;
		if (items != null) {
			// The range is worked out while holding the cache's monitor, so startIndex and
			// endIndex agree with the size read just before.
			synchronized (cache) {
				cache.addToComListCache(items);
				int size = cache.getCacheSize();
				// A refresh restarts at 0. A load-more resumes at the previous endIndex, capped at
				// the size. Example: endIndex 20, size 35 and 15 new items give start 20 and end
				// 35.
				cache.startIndex = cache.getRequestFlag() == ComListCache.REFRESH_SCROLLER ? 0 : Math.min(cache.endIndex, size);
				cache.endIndex = Math.min(cache.startIndex + items.size(), size);
				result = cache.getItemsInRange(cache.startIndex, cache.endIndex);
			}
			// Replaces the incoming code: an empty range reports no new data even though the
			// request itself succeeded.
			resultCode = result.size() == 0 ? NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA : NetWorkStatus.SUCCESS_HAVE_NEW_DATA;
		}
		// On the error path the original code goes through with null items.
		if (cache.requestNetListener != null) {
			cache.requestNetListener.onRequestResult(resultCode, cache.getRequestFlag(), result);
		}
	}
}
