package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 把一个行业加入用户关注的行业（CancelIndustryIDsRequestIF的反向）
 */
public class WriteIndustryIDsRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "WriteIndustryIDsRequestIF";
	protected RequestListener requestListener;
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
		params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		executeRequest(getAsyncHttpClient(), UrlPartPath.baseURL + UrlPartPath.industryIdsPath,
				getRequestHeaders(), entity, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						String strResult = new String(response);
						JSONParser Factory = JSONParser.getInstance();
						int resultCode = Factory.ParserErrorCode(strResult);
						if (resultCode == NetWorkStatus.TOKEN_ERROR) {
							showDialog(context);
						} else if (requestListener != null) {
							requestListener.onFinish(resultCode, Factory.ParseFocousIndustryIDResult(strResult));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
						if (requestListener != null) {
							requestListener.onFinish(NetWorkStatus.ERROR, 0);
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
