/*
 * Wraps FormRequest's post with an Answer callback that decides, for each reply, whether the
 * caller's DataHandler or the subclass's onError runs. Subclasses start from params() and add
 * their own fields.
 */
package com.talvaria.framwork.socialif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.httprequestif.FormRequest;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 社交接口请求的共同部分：表单POST带authSign，error_code为0时把返回文本交给DataHandler，
 * 1005弹出重新登录对话框，其他错误和网络失败交给onError。
 */
public abstract class SocialRequest extends FormRequest {
	private static final String LOG_TAG = "SocialRequest";

	protected SocialRequest(Context context) {
		super(context);
	}

	/** 出错（含token错误）时调用，code为error_code或NetWorkStatus.ERROR */
	protected abstract void onError(int code);

	/**
	 * Returns a new mutable list on every call, so a subclass can add its fields without touching
	 * another request's list.
	 */
	protected List<NameValuePair> params() {
		return new ArrayList<NameValuePair>();
	}

	public interface DataHandler {
		void onData(String strResult) throws Exception;
	}

	protected void post(String path, List<NameValuePair> params, final DataHandler handler) {
		post(UrlPartPath.baseURL + path, params, new Answer() {
			@Override
			public void onAnswer(int code, String strResult) {
				if (code == NetWorkStatus.SUCCESS) {
					try {
						handler.onData(strResult);
						return;
					} catch (Exception e) {
						Log.e(LOG_TAG, "cannot parse " + strResult, e);
						code = NetWorkStatus.ERROR;
					}
				}
				onError(code);
			}
		});
	}
}
