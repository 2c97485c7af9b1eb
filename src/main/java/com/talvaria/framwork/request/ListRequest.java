/*
 * Loads one page of trends in two steps. First it fetches the ids with their sort values. Then it
 * fetches only the trends that the ComListCache found by cacheName does not report as held, and
 * merges both sources into a page in id order. Every outcome reaches the single
 * ListRequestListener through finish. Network errors arrive as a code with null items.
 */
package com.talvaria.framwork.request;

import android.content.Context;

import com.talvaria.framwork.listcashe.ComListCache;
import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.protobuf.M_IdSortValueItemProto.M_IdSortValueItem;
import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态列表：先按排序值取一页(c_Id, c_SortValue)，再只取缓存中没有的动态（逗号分隔的id），与缓存中的合成一页。
 */
public class ListRequest extends SocialRequest {

	protected final String cacheName;
	protected ListRequestListener requestListener;

	public ListRequest(Context context, String cacheName) {
		super(context);
		this.cacheName = cacheName;
	}

	public void setRequestListener(ListRequestListener listener) {
		requestListener = listener;
	}

	/**
	 * @param sortValue 加载更多时取排序值小于它的动态
	 * @param flag ComListCache.REFRESH_SCROLLER 或 LOAD_MORE_SCROLLER
	 * @param listFlag 列表种类（c_flag）：2为朋友圈（我和我关注的人），其他为我自己的动态
	 */
	public void request(int sortValue, int pageSize, int flag, int listFlag) {
		List<NameValuePair> params = params(listFlag);
		params.add(new BasicNameValuePair("c_SortValue", String.valueOf(sortValue)));
		// Load-more sends direction 1. Any other flag sends 0.
		params.add(new BasicNameValuePair("c_Direction", flag == ComListCache.LOAD_MORE_SCROLLER ? "1" : "0"));
		params.add(new BasicNameValuePair("count", String.valueOf(pageSize)));
		post(UrlPartPath.trendIdListsPath, params, new DataHandler() {
			public void onData(String strResult) throws Exception {
				// optJSONArray yields null when data is absent, which leaves ids empty.
				JSONArray data = new JSONObject(strResult).optJSONArray("data");
				final List<M_IdSortValueItem> ids = new ArrayList<M_IdSortValueItem>();
				for (int i = 0; data != null && i < data.length(); i++) {
					M_IdSortValueItem item = new M_IdSortValueItem();
					item.setCId(data.getJSONObject(i).optInt("c_Id"));
					item.setCSortValue(data.getJSONObject(i).optInt("c_SortValue"));
					ids.add(item);
				}
				// The cache returns the comma-separated ids it lacks. An empty string means the
				// second request is skipped.
				String missing = ComListCache.getInstance(context, cacheName).ComputerComRequestIDList(ids);
				if (missing.equals("")) {
					// Without a second request, deliver fills every entry from the cache.
					deliver(ids, new ArrayList<M_MessageListItem>());
					return;
				}
				// params(0) leaves c_flag out of the by-id request.
				List<NameValuePair> idParams = params(0);
				idParams.add(new BasicNameValuePair("c_Ids", missing));
				post(UrlPartPath.trendListsByCidsPath, idParams, new DataHandler() {
					public void onData(String result) {
						// ids is final so this nested handler can merge the results in the order
						// of the first reply.
						deliver(ids, SocialParser.parseMessageItems(result));
					}
				});
			}
		});
	}

	/** 按ids的顺序，新取到的优先，其余取缓存 */
	final void deliver(List<M_IdSortValueItem> ids, List<M_MessageListItem> fetched) {
		// Fetched items are indexed by id. If an id appears twice, the later item wins.
		Map<Integer, M_MessageListItem> byId = new HashMap<Integer, M_MessageListItem>();
		for (M_MessageListItem item : fetched) {
			byId.put(item.getCID(), item);
		}
		List<M_MessageListItem> items = new ArrayList<M_MessageListItem>();
		for (M_IdSortValueItem id : ids) {
			// A trend fetched just now takes priority over a cached copy.
			M_MessageListItem item = byId.containsKey(id.getCId()) ? byId.get(id.getCId())
					: ComListCache.getOneDataFromCashe(id.getCId());
			// Ids found neither in the reply nor in the cache are dropped, so a page can be
			// shorter than ids. Example: ids 5, 4, 3 with 4 fetched, 5 cached and 3 in neither
			// place yield items 5 and 4.
			if (item != null) {
				items.add(item);
			}
		}
		// Always reports SUCCESS_HAVE_NEW_DATA, even for an empty list. A listener such as
		// PagedRequestCallback derives its own code from the cached range.
		finish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, items);
	}

	protected List<NameValuePair> params(int listFlag) {
		List<NameValuePair> params = params();
		// A listFlag of 0 means no list kind, so c_flag is omitted.
		if (listFlag != 0) {
			params.add(new BasicNameValuePair("c_flag", String.valueOf(listFlag)));
		}
		return params;
	}

	final void finish(int code, List items) {
		if (requestListener != null) {
			requestListener.onFinish(code, items);
		}
	}

	@Override
	protected void onError(int code) {
		// Errors reach the same listener with null items.
		finish(code, null);
	}

	public interface ListRequestListener {
		/**
		 * @param items List&lt;M_MessageListItem&gt;，出错时为null
		 */
		public void onFinish(int resultCode, List items);
	}
}
