/*
 * Requests one page of the products belonging to a given member, posting user_id and page as form
 * fields, and parses a successful reply with JSONParser.ParseProductListData. The result goes to
 * the one listener set by setRequestListener.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 某个会员的产品列表，按页请求（与按id取产品的ProductListRequestIF无关）
 */
public class ProductListRequest extends FormRequest {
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
		// This form of post hands the callback the raw reply text, which is parsed here rather
		// than by FormRequest.
		post(UrlPartPath.baseURL + UrlPartPath.userProductsPath, params, new Answer() {
			@Override
			public void onAnswer(int resultCode, String strResult) {
				// A TOKEN_ERROR reply is not passed on, so the listener hears nothing for it;
				// every other code reaches the listener, with a product list only on SUCCESS and
				// null otherwise.
				if (resultCode != NetWorkStatus.TOKEN_ERROR && requestListener != null) {
					requestListener.onFinish(resultCode, resultCode == NetWorkStatus.SUCCESS
							? JSONParser.getInstance().ParseProductListData(strResult) : null);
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
