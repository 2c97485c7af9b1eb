/*
 * Keeps one process-wide, bounded cache of product id and sort-value pairs for a paged product
 * list, and hands pages of full product items to a single registered listener.
 * addToProjectListCache sorts incoming items by descending sort value, stores the pairs in an
 * insertion-ordered map capped at contentCacheSize, puts the full items in
 * ProductListCache.commenContentCacheMap, and rebuilds tempList as the index over them.
 * getProjectListFromCache walks tempList in pages of requestCacheSize using the up and down access
 * indices, and goes to the network when the list is empty, refreshed or read to its end.
 * requestListDataFromNet lets one request run at a time and records its direction in requestFlag,
 * which addToProjectListCache reads; its callbacks move the indices and report the new window
 * through getList.
 */
package com.talvaria.framwork.listcashe;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.httprequestif.FocousInitDisplayRequestIF;
import com.talvaria.framwork.httprequestif.FocousProductIDListRequestIF;
import com.talvaria.protobuf.P_IdSortValueItemProto.P_IdSortValueItem;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FocousedProductListCache
{
	private static final String LOG_TAG = "FocousedProductListCache";
	public static int LOAD_MORE_SCROLLER = 1; // 拖动列表上拉更新
	public static int REFRESH_SCROLLER = 2; // 下拉刷新
	public static final int FIRSTSTART = 1; //第一次开始
	public static final int NOTFIRSTSTART = 0; //非第一次启动
	/**
	 * Direction of the latest network request, set in requestListDataFromNet;
	 * addToProjectListCache reads it to decide whether to clear, and the callbacks read it to
	 * decide whether to reset the indices and which flag to report.
	 */
	private int requestFlag;
	
	private int contentCacheSize = 100; // 缓存的数目
	private int requestCacheSize = 10; // 每次请求的数目
	private static final int DEFAULT_MEM_CACHE_SIZE = 100;
	/**
	 * Together the two indices mark the half-open window [up, down) of tempList last delivered to
	 * the listener; the down index is where the next page starts.
	 */
	private int lastTimeUpSideAccessIndex = 0; // 上一次前端访问的数据序号（上边）
	private int lastTimeDownSideAccessIndex = 0; // 上一次前端访问的数据序号（下边）

	private static FocousedProductListCache cacheInstance = null;
	
	// 所有的项目变量
	// key：pid，value：ProjectContent
	private Map<Integer, P_IdSortValueItem> contentCacheMap = null;
	// 项目的IDList 队列，用于定位项目
	private List<P_IdSortValueItem> tempList = null;

	protected Context context;
	/**
	 * Guards requestCount and the work done inside the request callbacks; it is a separate lock
	 * from the instance monitor used by the synchronized methods.
	 */
	private final Object RequestNetLock = new Object(); // 联网 锁
	/**
	 * Set to 1 while a network request is outstanding and cleared only inside the request
	 * callbacks, so no new request starts until the current one reports back.
	 */
	private int requestCount = 0; // 避免同时多次请求数据

	FocousProductIDListRequestIF  iDListRequestInstance=null;
	FocousInitDisplayRequestIF initDisplayRequestInstance=null;

	private FocousedProductListCache(Context context)
	{
		this.context = context;
		// With accessOrder false the map keeps insertion order, so removeEldestEntry drops the
		// earliest-added pair once a put makes the size 101 with the cap of 100; putting an
		// existing pid again keeps its old position. The wrapper synchronizes each single map
		// call.
		contentCacheMap = Collections
				.synchronizedMap(new LinkedHashMap<Integer, P_IdSortValueItem>(
						contentCacheSize / 2, 0.5f, false)
				{
					@Override
					protected boolean removeEldestEntry(
							final Map.Entry<Integer, P_IdSortValueItem> eldest)
					{
						return size() > contentCacheSize;
					}
				});
	}
	/**
	 * The application context of the first call is the one kept for the life of the instance.
	 */
	public static FocousedProductListCache getInstance(Context contxt)
	{
		if (cacheInstance == null)
		{
			cacheInstance = new FocousedProductListCache(contxt == null ? null : contxt.getApplicationContext());
		}
		return cacheInstance;
	}
	
	public void setRequestFlag(int scrollFlag)
	{
		requestFlag = scrollFlag;
	}

	public int getRequestFlag()
	{
		return requestFlag;
	}
	
	/**
	 * 将刷新的列表添加到缓存
	 * 
	 * @param list
	 * @return 项目个数
	 */
	public synchronized int addToProjectListCache(
			List<P_ProductListItem> list)
	{
		Log.d("addToProjectListCache ", "addToProjectListCache :begin");
		// Returns the number of items received, not how many stayed after eviction: with 100 pairs
		// cached and 10 more added, the result is 10 while the map stays at 100.
		int RealLength = 0;
		if (list == null || list.size() == 0)
		{
			return RealLength;
		}
		
		for(int i=0;i<list.size();i++){
			Log.d("addToProjectListCache before","SortValue:"+list.get(i).getPSortValue());
		}
		// Larger sort values come first, so pairs enter the map in display order and tempList,
		// copied from the map values, keeps that order; the caller's list is sorted in place.
		Collections.sort(list, new SortBySortValue());
		for(int i=0;i<list.size();i++){
			Log.d("addToProjectListCache after","SortValue:"+list.get(i).getPSortValue());
		}

		// On REFRESH_SCROLLER the old pairs and index are dropped so the new list replaces them;
		// any other flag appends to what is cached.
		int flag = getRequestFlag();
		Log.d("addToProjectListCache", "list size:"+list.size());
		if (contentCacheMap != null)
		{
			// 若是下拉刷新，需要清除所有的缓存
			if (flag ==REFRESH_SCROLLER)
			{
				contentCacheMap.clear();
				if (tempList != null)
				{
					tempList.clear();
				}
			}
			for (int i = 0; i < list.size(); i++)
			{
				P_IdSortValueItem idSortItem = new P_IdSortValueItem();
				idSortItem.setPId(list.get(i).getPId());
				idSortItem.setPSortValue(list.get(i).getPSortValue());
				Integer key = list.get(i).getPId();
				contentCacheMap.put(key, idSortItem);
			}
			
			// 将新的列表加入到通用的ProductList 池
			for (int j = 0; j < list.size(); j++)
			{
				Integer key = list.get(j).getPId();
				// getList looks the full items up in this shared pool by pid, so an item missing
				// from the pool is left out of a page.
				ProductListCache.commenContentCacheMap.put(key,
						list.get(j));
			}
			RealLength = list.size();
			
			// tempList is a fresh copy of the map values in insertion order and is the only index
			// the paging code and getList read, so it has to be rebuilt after each change to the
			// map.
			tempList = Collections
					.synchronizedList(new ArrayList<P_IdSortValueItem>(
							contentCacheMap.values()));
			return RealLength;
		}
		return RealLength;
	}

	/**
	 * 对外提供访问cache中数据的接口
	 * 
	 * 
	 * @param context
	 * @param p_Direction
	 *            LOAD_MORE_SCROLLER：上拉加载更多；REFRESH_SCROLLER：下拉刷新
	 * @param firstFlag
	 *            是否是第一次访问
	 */
	public synchronized void getProjectListFromCache(Context context,
			int p_Direction, int firstFlag)
	{
		// 第一次访问的时候，先重置访问序号。
		if (firstFlag ==FIRSTSTART)
		{// 第一次访问
			// Resetting both indices makes the paging branch below start from index 0, so the
			// first page is [0, requestCacheSize).
			lastTimeDownSideAccessIndex = 0;
			lastTimeUpSideAccessIndex = 0;
		}
		if (tempList != null && tempList.size() != 0)
		{
			Log.d("getProjectListFromCache","getProjectListFromCache:tempList != null && tempList.size() != 0");
			int currentDwonSideAccessIndex = lastTimeDownSideAccessIndex; // 当前最后访问数据的序号（最大值）
			int targetDownSideIndex = 0; // 目标访问的数据序号（最大值）
			// First start uses the same paging path as load-more, and the listener is told
			// LOAD_MORE_SCROLLER in both cases.
			if (firstFlag ==FIRSTSTART|| p_Direction == LOAD_MORE_SCROLLER)
			{
				// Example: the down index is 20 and the page size is 10, so the target is 30. If
				// tempList holds at least 30, the window becomes [20, 30), as in ProductListCache,
				// so a load-more hands over only the next page.
				targetDownSideIndex = currentDwonSideAccessIndex
						+ requestCacheSize;
				// 缓存中的数据足够一页，记录本次访问的记录
				if (targetDownSideIndex <= tempList.size())
				{
					Log.d("getProjectListFromCache","targetDownSideIndex <= tempList.size()");
					lastTimeUpSideAccessIndex = currentDwonSideAccessIndex;
					lastTimeDownSideAccessIndex += requestCacheSize;
					if (requestNetListener != null)
					{
						requestNetListener.onFinish(
										NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
										LOAD_MORE_SCROLLER, getList(
												lastTimeUpSideAccessIndex,
												lastTimeDownSideAccessIndex));
					}
				} else
				{
					// Example: tempList holds 25 and the down index is 20; the target 30 is past
					// the end, so the window becomes [20, 25). The next call finds the down index
					// equal to 25 and goes to the network.
					if (currentDwonSideAccessIndex != tempList.size())
					{
						Log.d("getProjectListFromCache","currentDwonSideAccessIndex != tempList.size()");
						// 缓存剩余数据不足一页，返回剩余部分
						lastTimeUpSideAccessIndex = currentDwonSideAccessIndex;
						lastTimeDownSideAccessIndex = tempList.size();
						// 加载到的数据
						if (requestNetListener != null)
						{
							requestNetListener
									.onFinish(
											NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
											LOAD_MORE_SCROLLER, getList(
													lastTimeUpSideAccessIndex,
													lastTimeDownSideAccessIndex));
						}
					} else
					{
						// 缓存已读完，需要请求联网
						Log.d("getProjectListFromCache"," request net loadmore");
						// Both indices are moved to the end so the callback can add the received
						// count to the down index; the sort value of the last cached item is
						// passed with LOAD_MORE_SCROLLER.
						lastTimeUpSideAccessIndex = lastTimeDownSideAccessIndex = tempList
								.size();
						int lastAccesstSortValue = tempList
								.get(lastTimeDownSideAccessIndex - 1)
								.getPSortValue();

						requestListDataFromNet(context,lastAccesstSortValue,
								LOAD_MORE_SCROLLER,NOTFIRSTSTART);
					}
				}
			} else if (p_Direction == REFRESH_SCROLLER)
			{
				// 刷新最新列表，需要请求联网
				Log.d("getProjectListFromCache",
						" p_Direction == REFRESH_SCROLLER");
				// A refresh with a filled cache uses the id-list request with sort value 0, not
				// the initial-display request.
				requestListDataFromNet(context,0, REFRESH_SCROLLER,0);
			}
		} else// 第一次访问，需要请求联网
		{
			Log.d("getProjectListFromCache","getProjectListFromCache:first net");
			// An empty or missing tempList always goes to the initial-display request, whatever
			// the direction passed in.
			requestListDataFromNet(context,0, REFRESH_SCROLLER,1);
		}
	}

	/**
	 * 联网请求数据。
	 * 
	 * 
	 * @param context
	 * @param p_SortValue
	 * @param p_Direction
	 *    当前拉的方向
	 * @param firstStart
	 *    是否是第一次启动
	 */
	private void requestListDataFromNet(Context context, int p_SortValue,
			int p_Direction, int firstStart)
	{
		synchronized (RequestNetLock)
		{
			// A call made while a request is outstanding returns with no request and no listener
			// call.
			if (requestCount == 1)
			{ // 当前请求正在进行的时候，不更新数据
				return;
			}
			requestCount = 1;
			// Set before the request starts so addToProjectListCache and the callback both see
			// this request's direction.
			setRequestFlag(p_Direction);
			if (firstStart ==1)
			{
				Log.d("getProjectListFromCache"," initDisplayRequest");
				if(initDisplayRequestInstance==null){
					initDisplayRequestInstance= FocousInitDisplayRequestIF.getInstance(context);
				}
				initDisplayRequestInstance.setRequestListener(
						new FocousInitDisplayRequestIF.FocousInitDisplayRequestListener()
				{

					@Override
					public void onFinish(int obj, int updataLength)
					{
						synchronized (RequestNetLock)
						{
							if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA)
							{
								Log.d("requestListDataFromNet",
										"SUCCESS_HAVE_NEW_DATA");
								// Example: an updataLength of 10 gives the window [0, 10), the
								// first page of the rebuilt list.
								lastTimeUpSideAccessIndex = lastTimeDownSideAccessIndex = 0;
								lastTimeDownSideAccessIndex+=updataLength;
								if (requestNetListener != null)
								{
									requestNetListener
											.onFinish(
													NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
													getRequestFlag(),
													getList(
															lastTimeUpSideAccessIndex,
															lastTimeDownSideAccessIndex));
								}
							} else
							{
								Log.d("requestListDataFromNet",
										"SUCCESS_HAVE_NOT_NEW_DATA");
								if (requestNetListener != null)
								{
									// Any status other than SUCCESS_HAVE_NEW_DATA reaches the
									// listener with a null list, so the listener has to accept
									// null.
									requestNetListener
											.onFinish(obj,
													getRequestFlag(), null);
									Log.d("requestListDataFromNet", "no data or failed");
								}
							}
							// Cleared in both branches so the next request is allowed.
							requestCount = 0;
						}
					}
				});
				initDisplayRequestInstance.requestList(requestCacheSize);
			} else
			{
				if(iDListRequestInstance==null){
					iDListRequestInstance=FocousProductIDListRequestIF.getInstance(context);
				}
				iDListRequestInstance.setRequestListener(
						new FocousProductIDListRequestIF.FocousProdutIDListRequestListener()
				{

					@Override
					public void onFinish(int obj, int updataLength)
					{
						synchronized (RequestNetLock)
						{
							if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA)
							{
								if (getRequestFlag() == REFRESH_SCROLLER)
								{// 下拉列表刷新，需要重新定位序号
									// A refresh restarts the window at 0, so with an updataLength
									// of 10 it becomes [0, 10).
									lastTimeUpSideAccessIndex = lastTimeDownSideAccessIndex = 0;
								}
								lastTimeDownSideAccessIndex+=updataLength;
								// The map holds at most contentCacheSize pairs, so past that point
								// the oldest were evicted and the window is shifted up by the
								// overflow. Example: both indices at 95 and 10 new items give down
								// 105, moved 5, up 90, and down is set to tempList.size().
								if(lastTimeDownSideAccessIndex>contentCacheSize){
									int movedLength=lastTimeDownSideAccessIndex-contentCacheSize;
									lastTimeUpSideAccessIndex=lastTimeUpSideAccessIndex-movedLength;
									lastTimeDownSideAccessIndex=tempList.size();
								}
								// 将更新后的数据传递给上次操作了的fragment（当前显示）
								if (requestNetListener != null)
								{
									requestNetListener
											.onFinish(
													NetWorkStatus.SUCCESS_HAVE_NEW_DATA,
													getRequestFlag(),
													getList(
															lastTimeUpSideAccessIndex,
															lastTimeDownSideAccessIndex));
								}
							} else
							{
								// 将更新后的数据传递给上次操作了的fragment（当前显示）
								if (requestNetListener != null)
								{
									requestNetListener
											.onFinish(obj,
													getRequestFlag(), null);
									Log.d("requestListDataFromNet", "no data or failed");
								}
							}
							requestCount = 0;
						}
					}

				});
				iDListRequestInstance.requestProjectIDList(p_SortValue, requestCacheSize,
						p_Direction);
			}
		}
	}

	/**
	 * Builds the page for [upSideIndex, downSideIndex) by looking up each pid in the shared pool;
	 * items not in the pool are skipped, so the page can be shorter than the range. Both bounds
	 * must lie within tempList.
	 */
	private List<P_ProductListItem> getList(
			int upSideIndex, int downSideIndex)
	{
		List<P_ProductListItem> list = new ArrayList<P_ProductListItem>();
		for (int i = upSideIndex; i < downSideIndex; i++)
		{
			P_ProductListItem pro = ProductListCache.commenContentCacheMap
					.get(tempList.get(i).getPId());
			if (pro != null)
			{
				list.add(pro);
			}
		}
		return list;
	}

	/**
	 * 清空所有缓存（退出/重新登录）
	 */
	public synchronized void clearCache()
	{
		// Only this cache's pairs and index are emptied; the access indices and the shared product
		// pool stay as they are.
		if (contentCacheMap != null)
		{
			contentCacheMap.clear();
		}
		if (tempList != null)
		{
			tempList.clear();
		}
	}

	/**
	 * 清空某一个项目
	 * 
	 * @param pid
	 */
	public synchronized void clearOneProduct(int pid)
	{
		if (contentCacheMap != null)
		{
			contentCacheMap.remove(pid);
		}
		// Rebuilding from the map keeps the removed pid out of later pages; the access indices are
		// not moved.
		tempList = Collections
				.synchronizedList(new ArrayList<P_IdSortValueItem>(
						contentCacheMap.values()));
	}

	/**
	 * 返回当前缓存中有效项目的个数
	 * 
	 * @return
	 */
	public synchronized int getCacheSize()
	{
		return (tempList != null ? tempList.size() : 0);
	}

	/**
	 * 获取需要联网请求的项目列表（对比缓存过滤）
	 * 
	 * @param list
	 * @return
	 */
	public String ComputerProjectRequestIDList(
			List<P_IdSortValueItem> list)
	{
		// Example: pids 3, 5 and 7 with only 5 cached give "3,7"; if every pid is cached the
		// result stays empty and the trailing-comma trim is skipped.
		String RequestDList = "";
		if (list != null)
		{
			Log.d("ComputerProjectRequestIDList", "list.size():"
					+ list.size());
		}
		for (int i = 0; i < list.size(); i++)
		{
			int id = list.get(i).getPId();
			if (contentCacheMap.containsKey(id))
			{
				Log.d("ComputerProjectRequestIDList",
						"contentCacheMap.containsKey(id)");
			} else
			{
				RequestDList += id;
				RequestDList += ',';
			}
		}
		if (!RequestDList.equals(""))
		{
			RequestDList = RequestDList.subSequence(0,
					RequestDList.length() - 1).toString();
		}
		return RequestDList;
	}

	/**
	 * 联网请求结果回调接口
	 * 
	 */
	public interface FocousProductRequestNetListener
	{
		public void onFinish(int Obj, int scrollFlag,
				List<P_ProductListItem> mProjectList);
	}
	/**
	 * Only one listener is held; setting a new one replaces the old, and every page and failure
	 * goes to it.
	 */
	protected FocousProductRequestNetListener requestNetListener;

	public void setRequestNetListener(
			FocousProductRequestNetListener requestNetListener)
	{
		this.requestNetListener = requestNetListener;
	}

	// 更新时间，降序排列
	class SortBySortValue implements Comparator<P_ProductListItem>
	{
		@Override
		public int compare(P_ProductListItem o1, P_ProductListItem o2)
		{
			P_ProductListItem s1 = o1;
			P_ProductListItem s2 = o2;
			// Returns 1 when o1 has the smaller sort value, which places larger sort values first.
			if (s1.getPSortValue() < s2.getPSortValue())
			{
				return 1;
			}
			return -1;
		}
	}

}
