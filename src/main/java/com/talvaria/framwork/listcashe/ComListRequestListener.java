package com.talvaria.framwork.listcashe;

import java.util.List;

/**
 * ComListCache把一段动态交给页面的回调
 */
public interface ComListRequestListener {
	/**
	 * @param status NetWorkStatus的结果码
	 * @param loadType ComListCache.REFRESH_SCROLLER 或 LOAD_MORE_SCROLLER
	 * @param items List&lt;M_MessageListItem&gt;，出错时为null
	 */
	public void onRequestResult(int status, int loadType, List items);
}
