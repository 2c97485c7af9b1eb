package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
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
 * 某个会员的产品列表，按页请求（与按id取产品的ProductListRequestIF无关）
 */
public class ProductListRequest extends AbstractRequestIF {
	private static final String LOG_TAG = "ProductListRequest";
	/** 会员产品列表接口 */
	public static String userProductsPath = "product/userLists_1";
	private static ProductListRequest requestInstance = null;
	protected ProductListListener requestListener;

	private ProductListRequest(Context context) {
		super(context);
	}

	public static ProductListRequest getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new ProductListRequest(context);
		}
		return requestInstance;
	}

	/**
	 * @param userId 会员id
	 * @param page 从1开始的页码
	 */
	public void loadProducts(int userId, int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}
		executeRequest(getAsyncHttpClient(), UrlPartPath.baseURL + userProductsPath,
				getRequestHeaders(), entity, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						String strResult = new String(response);
						JSONParser Factory = JSONParser.getInstance();
						int resultCode = Factory.ParserErrorCode(strResult);
						if (resultCode == NetWorkStatus.TOKEN_ERROR) {
							showDialog(context);
						} else if (requestListener != null) {
							requestListener.onFinish(resultCode, resultCode == NetWorkStatus.SUCCESS
									? Factory.ParseProductListData(strResult) : null);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
						if (requestListener != null) {
							requestListener.onFinish(NetWorkStatus.ERROR, null);
						}
					}
				});
	}

	public void setRequestListener(ProductListListener requestListener) {
		this.requestListener = requestListener;
	}

	public interface ProductListListener {
		/**
		 * @param products 本页产品，出错时为null
		 */
		public void onFinish(int resultCode, List<P_ProductListItem> products);
	}
}
