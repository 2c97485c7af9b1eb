/*
 * A single shared request that posts a page number and user id to activityListPath and passes the
 * parsed activity list to the listener. The anonymous Answer handles each reply: token errors
 * reach no listener, a success is parsed by parse, and any other code is passed on with a null
 * list.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动中心的活动列表，按页请求；每个活动有标题、图片、简介和活动页面地址
 */
public class ActivityListRequest extends FormRequest {
	private static final String LOG_TAG = "ActivityListRequest";
	private static ActivityListRequest requestInstance = null;
	protected ActivityListListener listener;

	private ActivityListRequest(Context context) {
		super(context);
	}

	public static ActivityListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ActivityListRequest(context);
		}
		return requestInstance;
	}

	public void setListener(ActivityListListener listener) {
		this.listener = listener;
	}

	/**
	 * @param page 从1开始的页码
	 * @param userId 当前用户id
	 */
	public void requestActivityList(String page, String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("user_id", userId));
		post(UrlPartPath.baseURL + UrlPartPath.activityListPath, params, new Answer() {
			@Override
			public void onAnswer(int resultCode, String strResult) {
				// The listener is read when the reply comes, so the one set last gets it, not the
				// one set when the request was sent.
				if (resultCode != NetWorkStatus.TOKEN_ERROR && listener != null) {
					listener.onFinish(resultCode, resultCode == NetWorkStatus.SUCCESS ? parse(strResult) : null);
				}
			}
		});
	}

	/** data[]{a_Id, a_Title, a_PicUrl, a_Brief, a_H5Url}；解析失败时为null */
	static List<ActivityShareData> parse(String strResult) {
		try {
			JSONArray data = new JSONObject(strResult).optJSONArray("data");
			List<ActivityShareData> list = new ArrayList<ActivityShareData>();
			// A missing data array ends the loop at once, giving an empty list rather than null.
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				// optString returns an empty string for a missing key, so an item lacking a field
				// still becomes an entry.
				list.add(new ActivityShareData().setItemId(item.optString("a_Id"))
						.setTitle(item.optString("a_Title")).setPicUrl(item.optString("a_PicUrl"))
						.setBrief(item.optString("a_Brief")).setH5Url(item.optString("a_H5Url")));
			}
			return list;
		} catch (Exception e) {
			// A body that is not a JSON object, or a data element that is not an object, lands
			// here and yields null, just like a failed request.
			Log.e(LOG_TAG, "cannot parse " + strResult, e);
			return null;
		}
	}

	public interface ActivityListListener {
		/**
		 * @param activities 本页活动，出错时为null
		 */
		public void onFinish(int resultCode, List<ActivityShareData> activities);
	}
}
