/*
 * Uploads an image file as the user's avatar and reports the code and the new URL to one listener.
 * uploadFile builds a multipart body with the stored token as authSign and the file as image/jpeg,
 * then sends it through AbstractRequestIF; the handler reads the server code and the returned URL.
 * A token error calls showDialog instead of the listener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Uploads the user's avatar image file (multipart, field "file") and hands back its new URL.
 */
public class UploadUserIconIF extends AbstractRequestIF {
	private static final String LOG_TAG = "UploadUserIconIF";
	protected UpLoadFileListener requestListener;
	private static UploadUserIconIF requestInstance = null;

	private UploadUserIconIF(Context context) {
		super(context);
	}

	public static UploadUserIconIF getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new UploadUserIconIF(context);
		}
		return requestInstance;
	}

	public void uploadFile(String path) {
		String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
				.append(UrlPartPath.uploadUserAvatarPath).toString();
		// The handler is created before the entity because RequestParams.getEntity takes it to
		// build the body.
		AsyncHttpResponseHandler handler = getResponseHandler();
		HttpEntity entity = null;
		try {
			RequestParams params = new RequestParams();
			params.put("authSign", JSONParser.getInstance().getToken(context));
			params.put("file", new File(path), "image/jpeg");
			entity = params.getEntity(handler);
		} catch (FileNotFoundException e) {
			Log.e(LOG_TAG, "no file " + path, e);
		} catch (IOException e) {
			Log.e(LOG_TAG, "cannot create multipart entity", e);
		}
		// A missing file or a failed body build is reported at once as FILE_NOT_EXIS_TERROR, and
		// no request is sent.
		if (entity == null) {
			if (requestListener != null) {
				requestListener.onFinish(NetWorkStatus.FILE_NOT_EXIS_TERROR, null);
			}
			return;
		}
		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), entity, handler);
	}

	protected AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				String strResult = new String(response);
				JSONParser Factory = JSONParser.getInstance();
				int resultCode = Factory.ParserErrorCode(strResult);
				if (resultCode == NetWorkStatus.SUCCESS) {
					String url = Factory.ParseUploadFileResult(strResult);
					// A reply without the new address counts as a failed upload.
					if (url == null || url.equals("")) {
						resultCode = NetWorkStatus.USER_UPLOAD_ERROR;
					}
					if (requestListener != null) {
						requestListener.onFinish(resultCode, url);
					}
				} else if (resultCode == NetWorkStatus.TOKEN_ERROR) {
					// Token errors go to showDialog with the stored context, and the listener is
					// not called.
					showDialog(context);
				} else if (requestListener != null) {
					requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (requestListener != null) {
					// Transport failures report ERROR with no URL.
					requestListener.onFinish(NetWorkStatus.ERROR, null);
				}
			}
		};
	}

	public void setRequestListener(UpLoadFileListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface UpLoadFileListener {
		/**
		 * 上传头像完毕的回调函数
		 * @param resultCode 错误码，参见{@link NetWorkStatus}
		 * @param userHeadIconUrl 新头像的地址，失败时为null
		 */
		public void onFinish(int resultCode, String userHeadIconUrl);
	}
}
