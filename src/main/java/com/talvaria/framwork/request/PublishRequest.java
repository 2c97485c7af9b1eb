/*
 * Builds a publish form from the text and the image files and posts it, then reports the new trend
 * id to one listener. Each readable image is read fully into memory, Base64-encoded without line
 * breaks and numbered in the order it appears. A file that is missing or cannot be read is
 * skipped, and the publish still goes ahead.
 */
package com.talvaria.framwork.request;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.talvaria.framwork.socialif.SocialRequest;
import com.talvaria.util.UrlPartPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 发布动态：正文和压缩后的图片（每张图片Base64编码为一个表单项c_Pic0、c_Pic1…）
 */
public class PublishRequest extends SocialRequest {
	private static final String LOG_TAG = "PublishRequest";
	private static PublishRequest requestInstance = null;

	private PublishListener requestListener;

	private PublishRequest(Context context) {
		super(context);
	}

	public static PublishRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new PublishRequest(context);
		}
		return requestInstance;
	}

	public void setListener(PublishListener listener) {
		requestListener = listener;
	}

	/**
	 * @param picPaths 逗号分隔的图片文件路径，可以以逗号结尾；不存在的文件略过
	 */
	public void publish(String content, String picPaths) {
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("c_Detail", content == null ? "" : content));
		int index = 0;
		// split drops trailing empty strings, so a trailing comma adds nothing. A null picPaths
		// throws NullPointerException here.
		for (String path : picPaths.split(",")) {
			File file = new File(path);
			// Empty entries, as from "a,,b", are skipped before any read is tried.
			if (path.length() == 0 || !file.exists()) {
				continue;
			}
			try {
				// The buffer is sized to the whole file, so the full image is held in memory
				// before encoding.
				byte[] data = new byte[(int) file.length()];
				FileInputStream in = new FileInputStream(file);
				try {
					int off = 0;
					// read may return fewer bytes than asked for, so the loop continues until the
					// buffer is full or read returns 0 or -1.
					for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0;) {
						off += n;
					}
				} finally {
					in.close();
				}
				// index rises only after a file has been read, so the numbers have no gaps.
				// Example: paths a, missing, b give c_Pic0 and c_Pic1.
				params.add(new BasicNameValuePair("c_Pic" + index++, Base64.encodeToString(data, Base64.NO_WRAP)));
			} catch (IOException e) {
				// The exception is thrown before the pair is added, so this image is left out and
				// its number goes to the next file.
				Log.e(LOG_TAG, "cannot read " + path, e);
			}
		}
		post(UrlPartPath.trendPublishPath, params, new DataHandler() {
			@Override
			public void onData(String strResult) throws Exception {
				// getInt throws when c_Id is absent, so such a reply never reaches the listener
				// from here.
				int cId = new JSONObject(strResult).getJSONObject("data").getInt("c_Id");
				if (requestListener != null) {
					requestListener.onFinish(0, cId);
				}
			}
		});
	}

	@Override
	protected void onError(int code) {
		if (requestListener != null) {
			// A failure reports its code with cId 0.
			requestListener.onFinish(code, 0);
		}
	}

	public interface PublishListener {
		/** resultCode为0时发布成功，cId为新动态的id */
		public void onFinish(int resultCode, int cId);
	}
}
