/*
 * Fetches the newest full trends in a single request, skipping the id list and the cache check
 * that ListRequest.request performs. Results and errors are reported through the inherited finish
 * and onError.
 */
package com.talvaria.framwork.request;

import android.content.Context;

import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 动态列表的第一页：直接取最新的pageSize条完整动态
 */
public class PagedListRequest extends ListRequest {
	public PagedListRequest(Context context, String cacheName) {
		super(context, cacheName);
	}

	/**
	 * @param listFlag 列表种类（c_flag），见ListRequest.request
	 */
	public void request(int pageSize, int listFlag) {
		// Uses the inherited params(listFlag), so a listFlag of 0 leaves out c_flag. No sort value
		// or direction is sent.
		List<NameValuePair> params = params(listFlag);
		params.add(new BasicNameValuePair("count", String.valueOf(pageSize)));
		post(UrlPartPath.trendListsPath, params, new DataHandler() {
			public void onData(String strResult) {
				// The code here is always SUCCESS_HAVE_NEW_DATA, including for an empty list.
				finish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, SocialParser.parseMessageItems(strResult));
			}
		});
	}
}
