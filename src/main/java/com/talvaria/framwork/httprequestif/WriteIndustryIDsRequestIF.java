/*
 * Posts one industry id as p_IndId to follow it, and reports the result code with the industry id
 * parsed from the reply to one listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 把一个行业加入用户关注的行业（CancelIndustryIDsRequestIF的反向）
 */
public class WriteIndustryIDsRequestIF extends FormRequest {
	protected RequestListener requestListener;
	/**
	 * One instance per process, built from the first caller's context.
	 */
	private static WriteIndustryIDsRequestIF RequestInstance = null;

	private WriteIndustryIDsRequestIF(Context context) {
		super(context);
	}

	public static WriteIndustryIDsRequestIF getInstance(Context context) {
		if (RequestInstance == null) {
			RequestInstance = new WriteIndustryIDsRequestIF(context);
		}
		return RequestInstance;
	}

	public void requestSaveIndustryIDs(String indId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("p_IndId", indId));
		post(UrlPartPath.baseURL + UrlPartPath.industryIdsPath, params, new Answer() {
			@Override
			public void onAnswer(int resultCode, String strResult) {
				// TOKEN_ERROR replies are not passed on; any other code reaches the listener, with
				// 0 as the id when the reply text is null and the parsed id otherwise.
				if (resultCode != NetWorkStatus.TOKEN_ERROR && requestListener != null) {
					requestListener.onFinish(resultCode,
							strResult == null ? 0 : JSONParser.getInstance().ParseFocousIndustryIDResult(strResult));
				}
			}
		});
	}

	public void setRequestListener(RequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface RequestListener {
		/**
		 * @param resultCode 结果码，参见{@link NetWorkStatus}
		 * @param p_IndId 服务器返回的已关注行业ID
		 */
		public void onFinish(int resultCode, int p_IndId);
	}
}
