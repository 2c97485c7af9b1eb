/*
 * Keeps one message-list cache per name and pages its contents to a listener, going to the network
 * only when the cache is empty, used up or being refreshed. Network results come in through
 * addToComListCache, which stores id and sort-value pairs in lruMap and full items in the static
 * itemCache shared by every instance, then rebuilds the sorted comList. getComListFromCache walks
 * comList in pageSize windows tracked by startIndex and endIndex. requestList starts no new
 * request while requesting is 1. The static checkUpdate, thumbsUp and updateCommentNum methods
 * patch cached items in place.
 */
package com.talvaria.framwork.listcashe;

import android.content.Context;

import com.talvaria.framwork.request.ListRequest;
import com.talvaria.framwork.request.PagedListRequest;
import com.talvaria.protobuf.M_IdSortValueItemProto;
import com.talvaria.protobuf.M_MessageDetailProto;
import com.talvaria.protobuf.M_MessageListItemProto;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * ComListCache封装了ListRequest，为上层展现部分提供方便的调用方法
 * 
 */
public class ComListCache
{
    
    /** 向下滑动 */
    public static int LOAD_MORE_SCROLLER = 1;
    
    /** 向上滑动 */
    public static int REFRESH_SCROLLER = 2;
    
    /** 第一次进入的标识 */
    public static final int FIRSTSTART = 1;
    
    /** 非第一次的标识 */
    public static final int NOTFIRSTSTART = 0;
    
    /** cacheMap用来保存各个不同页面对应的ComListCache */
    protected static Map cacheMap = new HashMap();
    
    /** itemCache用来缓存不同的留言对应的留言Item */
    protected static Map itemCache = new ConcurrentHashMap();
    
    /** 允许的最大缓存数 */
    int maxCacheSize = 100;
    
    /** 每页大小 */
    int pageSize = 10;
    
    /** 确定本次获取缓存数据的位置 */
    int startIndex = 0;
    
    /**
     * Exclusive end of the window last handed out; the next load-more page starts here, and a
     * first start resets it and startIndex to 0.
     */
    int endIndex = 0;
    
    /** 本地缓存名字 */
    private String cacheName;
    
    /** lruMap最主要的数据集合类 */
    private Map lruMap = null;
    
    /** 按排序值排好序的缓存项列表 */
    List comList = null;
    
    /** 网路请求回调接口 */
    protected ComListRequestListener requestNetListener;
    
    /**
     * Guards the check and set of requesting in requestList, apart from the instance monitor used
     * by the synchronized methods.
     */
    final Object lock = new Object();
    
    /**
     * Kind of the last request started, LOAD_MORE_SCROLLER or REFRESH_SCROLLER; set by requestList
     * and read when results are merged or ids are listed.
     */
    private int requestFlag;
    
    protected Context context;
    
    /**
     * Becomes 1 when a request is started; while it is 1, requestList does nothing, so repeated
     * taps start no second request.
     */
    int requesting = 0;
    
    /**
     * Created on the first non-paged request and reused after that; its listener is replaced on
     * every call.
     */
    ListRequest listRequest = null;
    
    /**
     * Created on the first paged request and reused after that; its listener is replaced on every
     * call.
     */
    PagedListRequest pagedListRequest = null;
    
    /**
     * 根据上下文和cacheName来构造一个实例
     * 
     * @Title: ComListCache
     * @Description: (构造函数)
     * @param context
     * @param cacheName
     */
    private ComListCache(Context context, String cacheName)
    {
        super();
        this.context = context;
        setCacheName(cacheName);
        // The synchronized wrapper also guards lruMap for callers outside this object's monitor,
        // such as ComputerComRequestIDList. The LruCacheMap receives this instance and
        // maxCacheSize / 2, which is 50 with the default of 100.
        lruMap = Collections.synchronizedMap(new LruCacheMap(this, maxCacheSize / 2, 0.5f, false));
    }
    
    /**
     * 
     * 返回类唯一实例，根据不同cacheName返回不同实例.
     * 
     * @Title: getInstance
     * @param context
     * @param cacheName
     * @return
     */
    public static ComListCache getInstance(Context context, String cacheName)
    {
        if (!cacheMap.containsKey(cacheName))
        {
            // Only the application context is stored, or null when null is passed; a later call
            // with the same name returns the first instance and ignores its context.
            cacheMap.put(cacheName, new ComListCache(context == null ? null : context.getApplicationContext(), cacheName));
        }
        return (ComListCache)cacheMap.get(cacheName);
    }
    
    public void setCacheName(String name)
    {
        this.cacheName = name;
    }
    
    public String getCacheName()
    {
        return cacheName;
    }
    
    public void setRequestFlag(int requestFlag)
    {
        this.requestFlag = requestFlag;
    }
    
    public int getRequestFlag()
    {
        return requestFlag;
    }
    
    /**
     * 当每次留言更新时，将留言添加到缓存集合lruMap中去.
     * 
     * @Title: addToComListCache
     * @param list
     *            需要添加到缓存中的数据列表
     * @return 添加到缓存中数据的个数
     */
    public synchronized int addToComListCache(List list)
    {
        int requestStatus = 0;
        // Null or empty input changes nothing and reports 0 added.
        if (list == null || list.size() == 0)
        {
            return requestStatus;
        }
        int reflag = getRequestFlag();
        
        if (lruMap == null)
        {
            return 0;
        }
        
        // On refresh the sorted view is emptied, and lruMap too when old plus new would pass
        // maxCacheSize: 95 cached plus 10 new is 105 > 100, so the rebuild starts from this batch
        // alone, while 50 plus 10 keeps the old ids and merges the new ones.
        if (reflag == REFRESH_SCROLLER)
        {
            if (comList != null)
            {
                if (comList.size() + list.size() > maxCacheSize)
                {
                    lruMap.clear();
                }
                comList.clear();
            }
        }
        // Entries are keyed by CID, so an id already present is replaced rather than duplicated,
        // yet the count returned is still list.size().
        for (int i = 0; i < list.size(); i++)
        {
            M_IdSortValueItemProto.M_IdSortValueItem item = new M_IdSortValueItemProto.M_IdSortValueItem();
            item.setCId(((M_MessageListItemProto.M_MessageListItem)list.get(i)).getCID());
            item.setCSortValue(((M_MessageListItemProto.M_MessageListItem)list.get(i)).getCSortValue());
            Integer key = ((M_MessageListItemProto.M_MessageListItem)list.get(i)).getCID();
            lruMap.put(key, item);
        }
        for (int i = 0; i < list.size(); i++)
        {
            Integer key = ((M_MessageListItemProto.M_MessageListItem)list.get(i)).getCID();
            // itemCache is static, so these full items become visible to every named instance.
            itemCache.put(key, (M_MessageListItemProto.M_MessageListItem)list.get(i));
        }
        requestStatus = list.size();
        // comList is rebuilt from all of lruMap's values and re-sorted after each batch, so paging
        // indexes always refer to the current sorted order.
        comList = Collections.synchronizedList(new ArrayList(lruMap.values()));
        Collections.sort(comList, new ListSortComparator(this));
        return requestStatus;
    }
    
    /**
     * 
     * 当页面需要根据 留言列表，从缓存中获取留言列表数据.
     * 
     * @Title: getComListFromCache
     * @param context
     * @param requestFlag
     * @param userID
     */
    public synchronized void getComListFromCache(Context context, int requestFlag, int userID, int firstFlag)
    {
        // A first start rewinds the window so paging begins again at index 0 of comList.
        if (firstFlag == FIRSTSTART)
        {
            endIndex = 0;
            startIndex = 0;
        }
        if (comList == null || comList.size() == 0)
        {
            // Empty cache: the first page is fetched through the paged request, with sort value 0,
            // as a refresh.
            requestList(context, getCacheName(), 0, REFRESH_SCROLLER, userID, 1);
        }
        else
        {
            int tmpStartInex = endIndex;
            
            // A first start is served like load-more even when requestFlag is REFRESH_SCROLLER,
            // because this test runs first. The requestFlag here is the argument, not the stored
            // field.
            if (firstFlag == FIRSTSTART || requestFlag == LOAD_MORE_SCROLLER)
            {
                // Full page still cached: with 25 items and endIndex 10, 10 + 10 <= 25, so items
                // 10 to 19 are delivered and endIndex becomes 20.
                if (tmpStartInex + pageSize <= comList.size())
                {
                    startIndex = tmpStartInex;
                    endIndex = endIndex + pageSize;
                    // Results are reported as LOAD_MORE_SCROLLER even on a first start, and only
                    // when a listener has been set.
                    if (requestNetListener != null)
                    {
                        requestNetListener.onRequestResult(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, LOAD_MORE_SCROLLER, getItemsInRange(startIndex, endIndex));
                    }
                }
                else if (tmpStartInex == comList.size())
                {
                    // Cache used up: with 25 items and endIndex 25, the window is parked at the
                    // end and the next page is asked for with the last item's sort value.
                    endIndex = comList.size();
                    startIndex = endIndex;
                    
                    // the last item ,can use for next query sort_value.
                    M_IdSortValueItemProto.M_IdSortValueItem lastItem = (M_IdSortValueItemProto.M_IdSortValueItem)comList.get(endIndex - 1);
                    int lastSort_Value = lastItem.getCSortValue();
                    requestList(context, getCacheName(), lastSort_Value, LOAD_MORE_SCROLLER, userID, 0);
                }
                else
                {
                    // Partial page: with 25 items and endIndex 20, items 20 to 24 are delivered
                    // and endIndex becomes 25, so the next call goes to the network.
                    startIndex = tmpStartInex;
                    endIndex = comList.size();
                    if (requestNetListener != null)
                    {
                        requestNetListener.onRequestResult(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, LOAD_MORE_SCROLLER, getItemsInRange(startIndex, endIndex));
                    }
                }
            }
            else if (requestFlag == REFRESH_SCROLLER)
            {
                // A refresh after the first start always goes to the network through ListRequest
                // with sort value 0.
                requestList(context, getCacheName(), 0, REFRESH_SCROLLER, userID, 0);
            }
        }
    }
    
    /**
     * 
     * 真正的网络请求操作，被getComListFromCache调用
     * 
     * @Title: requestList
     * @param context
     * @param cacheName
     * @param sortValue
     * @param requestFlag
     * @param pagedFlag
     *            is 1 ,use pagedListRequest, is 0, use ListRequest.
     */
    private void requestList(Context context, String cacheName, int sortValue, int requestFlag, int userID, int pagedFlag)
    {
        // The check and set of requesting happen under lock, so two callers cannot both start a
        // request.
        synchronized (lock)
        {
            if (requesting != 1)
            {
                // 防止重复点击，出现多次请求
                requesting = 1;
                // Stored before the request starts, so addToComListCache and
                // ComputerComRequestIDList see the kind of the request in flight.
                setRequestFlag(requestFlag);
                if (pagedFlag == 1)
                {
                    if (pagedListRequest == null)
                    {
                        pagedListRequest = new PagedListRequest(context, cacheName);
                    }
                    // A fresh callback bound to this cache is attached on every request; the paged
                    // request takes only page size and user, no sort value.
                    pagedListRequest.setRequestListener(new PagedRequestCallback(this));
                    pagedListRequest.request(pageSize, userID);
                }
                else
                {
                    if (listRequest == null)
                    {
                        listRequest = new ListRequest(context, cacheName);
                    }
                    listRequest.setRequestListener(new ListRequestCallback(this));
                    listRequest.request(sortValue, pageSize, requestFlag, userID);
                }
                
            }
        }
        
    }
    
    /**
     * 
     * List<M_MessageListItem>在ComListRequestListener 作为参数传到外部，在外部创建新的列表
     * 
     * @Title: getItemsInRange
     * @param start
     * @param end
     * @return
     */
    final List getItemsInRange(int start, int end)
    {
        // end is exclusive and both bounds must lie within comList; ids with no entry in itemCache
        // are skipped, so the list can be shorter than end - start.
        List mList = new ArrayList();
        for (int i = start; i < end; i++)
        {
            M_IdSortValueItemProto.M_IdSortValueItem item = (M_IdSortValueItemProto.M_IdSortValueItem)comList.get(i);
            
            M_MessageListItemProto.M_MessageListItem mItem = (M_MessageListItemProto.M_MessageListItem)itemCache.get(item.getCId());
            if (mItem != null)
            {
                mList.add(mItem);
            }
        }
        return mList;
    }
    
    public void destroyHttpInstance()
    {
        if (pagedListRequest != null)
        {
            // Dropping these references makes the next requestList build new request objects from
            // the context and name passed then.
            pagedListRequest = null;
        }
        if (listRequest != null)
        {
            listRequest = null;
        }
    }
    
    public synchronized void clearSingleCache()
    {
        // Clears only this instance's id map and sorted view; full items stay in the shared
        // itemCache, and the empty comList makes the next getComListFromCache fetch a first page.
        if (lruMap != null)
        {
            lruMap.clear();
        }
        if (comList != null)
        {
            comList.clear();
        }
    }
    
    public static void clearCache()
    {
        if (cacheMap != null)
        {
            // Forgets every named instance and all shared items; instances already held by callers
            // keep their own lruMap and comList.
            cacheMap.clear();
        }
        if (itemCache != null)
        {
            itemCache.clear();
        }
    }
    
    public synchronized int getCacheSize()
    {
        if (comList != null)
        {
            return comList.size();
        }
        return 0;
    }
    
    /**
     * 
     * ComputerComRequestIDList.
     * 
     * @Title: ComputerComRequestIDList
     * @param comRepList
     * @return id使用逗号分隔，最后一个id不带逗号
     */
    public String ComputerComRequestIDList(List comRepList)
    {
        String id_List = "";
        
        for (int j = 0; j < comRepList.size(); j++)
        {
            int key = ((M_IdSortValueItemProto.M_IdSortValueItem)comRepList.get(j)).getCId();
            // Ids not yet in lruMap are always listed. Cached ids are listed only during a refresh
            // that will pass maxCacheSize, since addToComListCache will then clear lruMap. For
            // example, ids 3, 5 and 7 with only 5 cached and no overflow give "3,7".
            if (lruMap.containsKey(key))
            {
                if (getRequestFlag() == REFRESH_SCROLLER)
                {
                    /**
                     * 假如逐新增加，导致缓存超出最大缓存数100，则设置lruMap为空，comList置空
                     */
                    if (comList != null && comList.size() + comRepList.size() > maxCacheSize)
                    {
                        id_List = id_List + String.valueOf(key);
                        id_List = id_List + ",";
                    }
                }
            }
            else
            {
                id_List = id_List + String.valueOf(key);
                id_List = id_List + ",";
            }
        }
        if (!id_List.equals(""))
        {
            // Drops the trailing comma; when nothing was collected the empty string is returned.
            id_List = id_List.subSequence(0, id_List.length() - 1).toString();
        }
        return id_List;
    }
    
    public void setRequestNetListener(ComListRequestListener requestNetListener)
    {
        this.requestNetListener = requestNetListener;
    }
    
    /**
     * 
     * 当某些操作发生后可能会造成数据变化，外部调用此方法检验是否有变化
     * 
     * @Title: checkUpdate
     * @param CID
     * @param mythumbsUpStatus
     * @param thumbsUpNum
     * @param commentNum
     * @return
     */
    public static boolean checkUpdate(int CID, int mythumbsUpStatus, int thumbsUpNum, int commentNum)
    {
        boolean needUpdate = false;
        M_MessageListItemProto.M_MessageListItem item = (M_MessageListItemProto.M_MessageListItem)itemCache.get(CID);
        // When the id is not cached, nothing is compared or written and false is returned.
        if (item != null)
        {
            // The comparison runs before thumbsUp and updateCommentNum change this same cached
            // object, so it still sees the old counts.
            if (item.getCThumbsUpNum() != thumbsUpNum || item.getCCommentNum() != commentNum)
            {
                needUpdate = true;
            }
            // Only 1 counts as thumbed up; any other status is stored as 0.
            boolean myThumbsUpStatus = mythumbsUpStatus == 1 ? true : false;
            thumbsUp(CID, myThumbsUpStatus, thumbsUpNum);
            
            updateCommentNum(CID, commentNum);
        }
        return needUpdate;
        
    }
    
    public static boolean checkUpdate(M_MessageDetailProto.M_MessageDetail item)
    {
        boolean needUpdate = false;
        M_MessageListItemProto.M_MessageListItem NewItem = (M_MessageListItemProto.M_MessageListItem)itemCache.get(item.getCID());
        if (NewItem != null)
        {
            // Same steps as the other checkUpdate, with counts, status and id taken from the
            // detail item.
            if (NewItem.getCThumbsUpNum() != item.getCThumbsUpNUM() || NewItem.getCCommentNum() != item.getCCommentNum())
            {
                needUpdate = true;
            }
            boolean myThumbsUpStatus = item.getMythumbsUpStatus() == 1 ? true : false;
            thumbsUp(item.getCID(), myThumbsUpStatus, item.getCThumbsUpNUM());
            updateCommentNum(item.getCID(), item.getCCommentNum());
        }
        return needUpdate;
    }
    
    public static M_MessageListItemProto.M_MessageListItem getOneDataFromCashe(int id)
    {
        return (M_MessageListItemProto.M_MessageListItem)itemCache.get(id);
    }
    
    public static void updateCashe(int id, M_MessageListItemProto.M_MessageListItem item)
    {
        itemCache.put(id, item);
    }
    
    public static void thumbsUp(int CID, boolean thumbsupStatus, int thumbsupNum)
    {
        M_MessageListItemProto.M_MessageListItem item = (M_MessageListItemProto.M_MessageListItem)itemCache.get(CID);
        if (item != null)
        {
            // The cached object is changed in place; the put below stores that same object again
            // under its CID.
            item.setCThumbsUpNum(thumbsupNum);
            if (thumbsupStatus)
            {
                item.setMythumbsUpStatus(1);
            }
            else
            {
                item.setMythumbsUpStatus(0);
            }
            itemCache.put(CID, item);
        }
    }
    
    public static void updateCommentNum(int CID, int commentNum)
    {
        M_MessageListItemProto.M_MessageListItem item = (M_MessageListItemProto.M_MessageListItem)itemCache.get(CID);
        if (item != null)
        {
            item.setCCommentNum(commentNum);
            itemCache.put(CID, item);
        }
    }
    
    public static void deleteCasheForName(String cacheName)
    {
        // Removes only the registry entry, so the next getInstance with this name builds an empty
        // instance; items in itemCache stay.
        if (cacheMap.containsKey(cacheName))
        {
            cacheMap.remove(cacheName);
        }
    }
    
}
