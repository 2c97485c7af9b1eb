/*
 * Keeps named, paged product lists for scrolling screens and backs them with one product store
 * that all names share. Each name gets one instance, which holds an ordered list of product ids
 * and sort values, capped at 100 entries. getProjectListFromCache serves the next page from that
 * list as a window [lastTimeUpSideAccessIndex, lastTimeDownSideAccessIndex). When the list is
 * empty or used up, it starts a network request instead. Only one request per instance runs at a
 * time, guarded by RequestNetLock and requestCount. The request callbacks move the window and pass
 * the page to requestNetListener. addToProductListCache merges fetched items into both caches, and
 * the requestFlag set before the request decides whether old ids are dropped first.
 */
package com.talvaria.framwork.listcashe;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.httprequestif.InitDisplayRequestIF;
import com.talvaria.framwork.httprequestif.InitDisplayRequestIF.InitDisplayRequestListener;
import com.talvaria.framwork.httprequestif.ProductIDListRequestIF;
import com.talvaria.framwork.httprequestif.ProductIDListRequestIF.ProductIDListRequestListener;
import com.talvaria.protobuf.P_IdSortValueItemProto.P_IdSortValueItem;
import com.talvaria.protobuf.P_ProductDetailProto.P_ProductDetail;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This cache can contain many products, the cacheSize is limited to 100 per cacheName.
 * Many tasks may use it to keep cache individually via the cacheName.
 * 
 * One Task will use the cacheName to get or set the data to this cache.
 * 
 * */
public class ProductListCache {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "ProductListCache";

	/**
	 * Passed as firstFlag or firstStart: FIRSTSTART resets the window, and in
	 * requestListDataFromNet it picks the initial-display request instead of the id-list request.
	 */
	public final static int FIRSTSTART = 1;
	public final static int NOTFIRSTSTART = 0;
	private String cacheName;
	private static final int DEFAULT_MEM_CACHE_SIZE = 100;
	private int contentCacheSize = DEFAULT_MEM_CACHE_SIZE; // 项目缓存
	/**
	 * Page size: the number of items handed out per call and asked for per network request.
	 */
	private int requestCacheSize = 10;
	/**
	 * Together with lastTimeDownSideAccessIndex this is a half-open window into tempList, the page
	 * last handed to the listener.
	 */
	private int lastTimeUpSideAccessIndex = 0;
	private int lastTimeDownSideAccessIndex = 0;
	private int requestFlag;//value=LOAD_MORE_SCROLLER or REFRESH_SCROLLER(its is only for apply scroller's direction)  

	public static int LOAD_MORE_SCROLLER = 1;
	public static int REFRESH_SCROLLER = 2;
	
	/**
	 *CacheInstanceList is used for keep the different cacheName's cache instance.
	 */
	protected static Map<String, ProductListCache> CacheInstanceList = new HashMap<String, ProductListCache>();
	/**
	 * Full product items keyed by product id and shared by every cache name, so an update made
	 * here is seen by all lists holding that id.
	 */
	protected static Map<Integer, P_ProductListItem> commenContentCacheMap = new ConcurrentHashMap<Integer, P_ProductListItem>();
	protected Map<Integer, P_IdSortValueItem> contentCacheMap = null; //use LinkedHashMap to search (key=pId,object=P_IdSortValueItemProto.P_IdSortValueItem)
	/**
	 * A snapshot of contentCacheMap's values in insertion order, rebuilt on each add; the window
	 * indices point into this list, not into the map.
	 */
	protected List<P_IdSortValueItem> tempList = null;
	protected ProductRequestNetListener requestNetListener;
	private final Object RequestNetLock = new Object();
	/**
	 * 1 while a network request is pending and 0 otherwise; it is read and written only under
	 * RequestNetLock.
	 */
	private int requestCount = 0;
	
	ProductIDListRequestIF iDListRequestInstance = null;
	InitDisplayRequestIF initDisplayRequestInstance = null;
	protected Context context;
	
	private ProductListCache(Context context,String cacheName) {
		this.context = context;
		this.setCacheName(cacheName);
		// Insertion order (accessOrder false) makes the eldest entry the first id added, and
		// removeEldestEntry drops it once size exceeds contentCacheSize. Putting an id that is
		// already present does not move it.
		contentCacheMap = Collections
				.synchronizedMap(new LinkedHashMap<Integer, P_IdSortValueItem>(
						contentCacheSize / 2, 0.5f, false) {
					protected boolean removeEldestEntry(
							Map.Entry<Integer, P_IdSortValueItem> eldest) {
						return size() > contentCacheSize;
					}
				});
	}
	
	/**
	 * There is one instance per cacheName. The application context of the first call is kept, and
	 * later contexts are ignored.
	 */
	public static ProductListCache getInstance(Context context,String cacheName) {

		// The first call for a name creates the instance; after that, the same object is returned
		// for as long as it stays registered.
		if(CacheInstanceList.containsKey(cacheName) == false){
			CacheInstanceList.put(cacheName, new ProductListCache(context == null ? null : context.getApplicationContext(), cacheName));
		}
		return CacheInstanceList.get(cacheName);
	}

	public void setCacheName(String mCacheName) {
		this.cacheName = mCacheName;
	}

	public String getCacheName() {
		return this.cacheName;
	}
	
	public void setRequestFlag(int scrollFlag) {
		this.requestFlag = scrollFlag;
	}

	public int getRequestFlag() {
		return this.requestFlag;
	}

	/**
	 * Returns the size of the input list, not the number of ids that were new. The caller's list
	 * is sorted in place.
	 */
	public synchronized int addToProductListCache(
			List<P_ProductListItem> list) {
		Log.d("addToProjectListCache ", "addToProjectListCache :begin");

		if (list == null || list.size() == 0) {
			return 0;
		}
		// Sorts by sort value, largest first, so ids enter the insertion-ordered map from highest
		// to lowest.
		Collections.sort(list, new SortBySortValue());
		for(int i=0;i<list.size();i++){
			Log.d("addToProductListCache", "i:"+i+",PId:"+list.get(i).getPId()+",SortValue:"+list.get(i).getPSortValue());
		}
		
		// The flag was set by requestListDataFromNet before the request went out. A refresh
		// therefore replaces this name's ids, while a load-more appends them after the existing
		// ones.
		int flag = getRequestFlag();

		if (contentCacheMap != null) {
			if (flag == REFRESH_SCROLLER) {
				contentCacheMap.clear();
				if(tempList != null){
					tempList.clear();
				}
			}
			// Only the id and sort value go into this name's map; the full item goes into the
			// shared map below.
			for (int i = 0; i < list.size(); i++) {
				P_IdSortValueItem item = new P_IdSortValueItem();
				item.setPId(list.get(i).getPId());
				item.setPSortValue(list.get(i).getPSortValue());
				Integer key = list.get(i).getPId();
				contentCacheMap.put(key, item);
			}
			
			for (int j = 0; j < list.size(); j++) {
				Integer key = list.get(j).getPId();
				commenContentCacheMap.put(key, list.get(j));
			}
			int tempCount = list.size();
			// tempList is rebuilt here rather than appended to, because eviction from the capped
			// map may have removed ids from its front.
			tempList = Collections
			.synchronizedList(new ArrayList<P_IdSortValueItem>(contentCacheMap.values()));
			return tempCount;
		}
		return 0;
	}

	/**
	 * use this method to get data
	 * */
	public synchronized void getProjectListFromCache(Context context,String p_IndId,
			int p_Direction, int p_Status, int firstFlag) {
		
		// A first start reopens the window at 0, so the page below is the first 10 entries.
		if (firstFlag == FIRSTSTART) {
			lastTimeDownSideAccessIndex = 0;
			lastTimeUpSideAccessIndex =  0;
		}
		if (tempList != null && tempList.size() != 0) {
			Log.d("getProjectListFromCache", "tempList.size()"+":"+tempList.size());
			int currentDwonSideAccessIndex = lastTimeDownSideAccessIndex;
			
			if(firstFlag == FIRSTSTART || p_Direction == LOAD_MORE_SCROLLER){
				
				// Example: with 25 ids and down index 20, the target is 30, which is past 25. The
				// else branch then serves [20,25). The next call finds down equal to 25 and asks
				// the network for more.
				int targetDownSideIndex = currentDwonSideAccessIndex + requestCacheSize;
				if (targetDownSideIndex <= tempList.size()) {
					Log.d("getProjectListFromCache", "targetDownSideIndex <= tempList.size()");
					lastTimeUpSideAccessIndex = currentDwonSideAccessIndex;
					lastTimeDownSideAccessIndex = lastTimeDownSideAccessIndex + requestCacheSize;
					
					if (requestNetListener != null) {
						requestNetListener.onFinish(
								NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
								LOAD_MORE_SCROLLER,getList(lastTimeUpSideAccessIndex,
										lastTimeDownSideAccessIndex));
					}
					
				} else {
					// Some cached ids remain, but fewer than a full page, so the remainder is
					// served as a short page.
					if(currentDwonSideAccessIndex != tempList.size()){
						Log.d("getProjectListFromCache", "currentDwonSideAccessIndex != tempList.size()");
						lastTimeUpSideAccessIndex = currentDwonSideAccessIndex;
						lastTimeDownSideAccessIndex = tempList.size();
						
						if (requestNetListener != null) {
							requestNetListener.onFinish(
									NetWorkStatus.SUCCESS_HAVE_NEW_DATA, LOAD_MORE_SCROLLER,
										getList(lastTimeUpSideAccessIndex, lastTimeDownSideAccessIndex));
						}
					}else {
						Log.d("getProjectListFromCache", "requestListDataFromNet LOAD_MORE_SCROLLER");
						lastTimeUpSideAccessIndex = lastTimeDownSideAccessIndex = tempList.size();
						// The cache is used up. The sort value of the last id served becomes the
						// paging cursor for the next server request, and the window closes at the
						// list end.
						int lastAccesstSortValue = tempList.get(lastTimeDownSideAccessIndex-1).getPSortValue();
						Log.d("getProjectListFromCache", "requestListDataFromNet LOAD_MORE_SCROLLER lastAccesstSortValue:"+lastAccesstSortValue);
						
						requestListDataFromNet(context,getCacheName(),p_IndId,lastAccesstSortValue,LOAD_MORE_SCROLLER,p_Status,NOTFIRSTSTART);
					}
				}
			}
			else if (p_Direction == REFRESH_SCROLLER) {	
				Log.d("getProjectListFromCache", "requestListDataFromNet REFRESH_SCROLLER NOTFIRSTSTART");
				// A pull-to-refresh always goes to the network with cursor 0. The callback then
				// sets the window to the fresh page.
				requestListDataFromNet(context,getCacheName(),p_IndId,0,p_Direction,p_Status,NOTFIRSTSTART);
				
			}
		} else {
			//nothing cached yet: request the first page from net
			Log.d("getProjectListFromCache", "requestListDataFromNet REFRESH_SCROLLER FIRSTSTART");
			requestListDataFromNet(context,getCacheName(),p_IndId,0,REFRESH_SCROLLER,p_Status,FIRSTSTART);
		}
	}

	private void requestListDataFromNet(Context context,final String casheName,final String p_IndId,final int p_SortValue,final int p_Direction,final int p_Status,int firstStart){
		
		synchronized(RequestNetLock){
			Log.d("requestListDataFromNet", "requestListDataFromNet start");
			// While a request is pending, later calls return here without notifying the listener,
			// so their page is simply dropped.
			if(requestCount == 1)
			{
				return;
			}
			requestCount = 1;
			// Stored before the request starts so that both addToProductListCache and the
			// callbacks below know whether this was a refresh or a load-more.
			setRequestFlag(p_Direction);
			
			if (firstStart == FIRSTSTART) {
				if(initDisplayRequestInstance == null){
					initDisplayRequestInstance = new InitDisplayRequestIF(context,casheName);
				}
				// Each call replaces the listener on the reused request object, so only the latest
				// callback is active.
				initDisplayRequestInstance.setRequestListener(new InitDisplayRequestListener() {
						@Override
						public void onFinish(int obj,int updataLength) {
							synchronized(RequestNetLock){
								if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
									// The initial display always yields the window [0,
									// updataLength).
									lastTimeDownSideAccessIndex = 0;
									lastTimeUpSideAccessIndex = 0;
									lastTimeDownSideAccessIndex = lastTimeDownSideAccessIndex + updataLength;
									if (requestNetListener != null) {
										requestNetListener.onFinish(
												NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
												getRequestFlag(),getList(lastTimeUpSideAccessIndex, lastTimeDownSideAccessIndex));
									}
								} else {
									// On failure or no data, the listener gets the status code
									// with flag 0 and a null list.
									if (requestNetListener != null) {
										requestNetListener.onFinish(
												obj,
												0, null);
										Log.d("requestListDataFromNet", "no data or failed");
									}
								}
								// Released in the callback and not after the request call, so the
								// gate stays closed until the response arrives.
								requestCount = 0;
							}
						}
				});
				
				initDisplayRequestInstance.requestList(p_IndId, requestCacheSize, p_Status);
				
				Log.d("requestListDataFromNet", "initDisplay p_IndId:"+p_IndId);
				Log.d("requestListDataFromNet", "initDisplay requestCacheSize:"+requestCacheSize);
				Log.d("requestListDataFromNet", "initDisplay p_Status:"+p_Status);
			} else {
				
				if(iDListRequestInstance == null){
					iDListRequestInstance = new ProductIDListRequestIF(context,casheName);
				}
				
				Log.d("requestListDataFromNet", "update p_IndId:"+p_IndId);
				Log.d("requestListDataFromNet", "update p_SortValue:"+p_SortValue);
				Log.d("requestListDataFromNet", "update p_Direction:"+p_Direction);
				Log.d("requestListDataFromNet", "update p_Status:"+p_Status);
				
				iDListRequestInstance.setRequestListener(new ProductIDListRequestListener() {
					@Override
					public void onFinish(int obj,int updataLength) {
						synchronized(RequestNetLock){
							if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
								
								// A refresh restarts the window at 0, so the new page is [0,
								// updataLength). A load-more extends it from the current down
								// index.
								if(getRequestFlag() == REFRESH_SCROLLER){
									lastTimeDownSideAccessIndex = 0;
									lastTimeUpSideAccessIndex = 0;
								}
								
								lastTimeDownSideAccessIndex = lastTimeDownSideAccessIndex + updataLength;
								// The id list holds at most contentCacheSize entries, so indices
								// past it are shifted back. Example: up and down are both 100 and
								// 10 new ids arrive. Down becomes 110, movedLength is 10, up
								// becomes 90, and down becomes tempList.size().
								if(lastTimeDownSideAccessIndex > contentCacheSize){
									int movedLength = lastTimeDownSideAccessIndex - contentCacheSize;
									lastTimeUpSideAccessIndex = lastTimeUpSideAccessIndex - movedLength;
									lastTimeDownSideAccessIndex = tempList.size();
								}
								
								if (requestNetListener != null) {
									requestNetListener.onFinish(
											NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
											getRequestFlag(),getList(lastTimeUpSideAccessIndex, lastTimeDownSideAccessIndex));
								}
							} else {
								if (requestNetListener != null) {
									requestNetListener.onFinish(
											obj,
											0,null);
									Log.d("requestListDataFromNet", "no data or failed");
								}
							}
							requestCount = 0;
						}
					}
				});
				iDListRequestInstance.requestProductIDList(p_IndId, p_SortValue, requestCacheSize, p_Direction, p_Status);
			}
		}
	}

	
	/**
	 * Turns window indices into full items by looking up each id in the shared map. Ids missing
	 * there are skipped, so the result can be shorter than the window.
	 */
	private List<P_ProductListItem> getList(int upSideIndex,
			int downSideIndex) {
		List<P_ProductListItem> list = new ArrayList<P_ProductListItem>();
		for (int j = upSideIndex; j < downSideIndex; j++) {

			P_ProductListItem item = commenContentCacheMap.get(tempList.get(j).getPId());

			if (item != null) {
				list.add(item);
			}
		}

		return list;
	}

	/**
	 * Drops both request objects, so the next request creates fresh ones with the context passed
	 * to it.
	 */
	public void destroyHttpInstance() {
		if(initDisplayRequestInstance!=null) {
			initDisplayRequestInstance = null;
		}
		if(iDListRequestInstance!=null){
			iDListRequestInstance = null;
		}
	}
	
	/**
	 * Empties only this name's id list. The shared product map and the window indices stay as they
	 * are.
	 */
	public synchronized void clearSingleCache() {
		if(contentCacheMap!=null){
			contentCacheMap.clear();
		}
		if(tempList != null) {
			tempList.clear();
		}
	}

	/**
	 * Unregisters every named instance and empties the shared product map. getInstance then
	 * creates new instances, while callers that kept old references still hold the old objects.
	 */
	public static void clearCache() {
		if(CacheInstanceList != null) {
			CacheInstanceList.clear();
		}
		if(commenContentCacheMap!=null){
			commenContentCacheMap.clear();
		}
	}
	
	public synchronized int getCacheSize(){
		if(tempList !=null){
			return tempList.size();
		}
		return 0;
	}

	/**
	 * get request string IDlist
	 * */
	public String ComputerProjectRequestIDList(
			List<P_IdSortValueItem> list) {
		// Builds a comma-separated list of the ids not yet in this name's cache. Example: ids 5,
		// 7, 9 with 7 cached gives "5,9". If every id is cached, the result is "".
		String RequestDList = "";
		for (int i = 0; i < list.size(); i++) {
			int id = list.get(i).getPId();
			if (!contentCacheMap.containsKey(id)) {
				RequestDList += id + ",";
			}
		}
		if (!RequestDList.equals("")) {
			// Removes the trailing comma left by the loop.
			RequestDList = RequestDList.subSequence(0,
					RequestDList.length() - 1).toString();
		}

		return RequestDList;
	}

	public void setRequestNetListener(
			ProductRequestNetListener requestNetListener) {
		this.requestNetListener = requestNetListener;
	}
	
	class SortBySortValue implements Comparator<P_ProductListItem> {
		public int compare(P_ProductListItem s1, P_ProductListItem s2) {
			// Orders items by descending sort value. It never returns 0, so equal sort values are
			// treated as unequal.
			return s1.getPSortValue() < s2.getPSortValue() ? 1 : -1;
		}
	}
	
	/**
	 * to check product is update ?
	 * compare ThumbsUpNumber of cache and server.
	 * */
	public static boolean checkUpdate(P_ProductDetail p_Detail){
		// Returns false when the product is not cached, and true only when the cached thumbs-up
		// count differs from the detail's count.
		boolean isUpdate = false;
		P_ProductListItem item = commenContentCacheMap.get(p_Detail.getPId());
		if(item == null){
			return isUpdate;
		}else{
			if(item.getPThumbsUpNum() != p_Detail.getPThumbsUpNum()){
				isUpdate = true;
			}
		}
		return isUpdate;
	}
	
	/**
	 * get single product from cache
	 * */
	public static P_ProductListItem getOneDataFromCashe(int pid){
		return commenContentCacheMap.get(pid);
	}
	/**
	 * update product's thumsUpDetail
	 * */
	public static void updateCashe(int pid,P_ProductListItem item){
		// Replaces the shared entry, so every cache name sees the new item for this id.
		commenContentCacheMap.put(pid, item);
	}
	
	/**
	 * focous or cael focous status
	 * */
	public static void focousProductForSavedList(Context context,int pid,boolean isFocousedAction){
		P_ProductListItem Item = commenContentCacheMap.get(pid);

		if (Item != null) {
			// set the focous flag
			if (isFocousedAction) {
				// Sets the favourite flag to 1 to mark the product, or 0 to unmark it.
				Item.setPFavFlag(1);
			} else {
				Item.setPFavFlag(0);
			}
			commenContentCacheMap.put(pid, Item);
		}
		
		if(Item!=null) {
			// This runs only for cached products: a focus empties the whole focused-list cache,
			// and an unfocus removes just this id from it.
			FocousedProductListCache focousInstance = FocousedProductListCache.getInstance(context);
			//focus clears the whole focused cache, unfocus removes only this product
			if(isFocousedAction == true) {
				focousInstance.clearCache();
			} else {
				focousInstance.clearOneProduct(pid);
			}
		}
	}
	
	/**
	 * update the thumbs-up status&number for cache
	 * */
	public static void thumbsUp(int pid,boolean flag,int num){
		// Sets the count and sets the status flag to 1 or 0 on the shared item. Nothing happens if
		// the id is not cached.
		P_ProductListItem Item = ProductListCache
				.getOneDataFromCashe(pid);

		if (Item != null) {
			// set the thumbs-up number and status
			Item.setPThumbsUpNum(num);
			if(flag){
				Item.setPMythumbsUpStatus(1);
			}else{
				Item.setPMythumbsUpStatus(0);
			}

			ProductListCache.updateCashe(
					pid, Item);
		}
	}
	
	/**
	 * The shared product map is kept. The next getInstance for this name creates a new, empty
	 * instance.
	 */
	public static void deleteCasheForName(String cacheName){
		if(CacheInstanceList.containsKey(cacheName)){
			CacheInstanceList.remove(cacheName);
		}
	}
	/**
	 * Receives pages: a status code, the flag that started the request, and a list of items. On
	 * failure the flag is 0 and the list is null.
	 */
	public interface ProductRequestNetListener {
		public void onFinish(int Code, int requestFlag,
				List<P_ProductListItem> list);
	}
}
