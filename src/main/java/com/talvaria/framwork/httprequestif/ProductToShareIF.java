/*
 * Sends a product share request as a URL-encoded form and hands the parsed share data back through
 * a listener. requestToShare joins the base URL and share path, builds the body with
 * getDetailRequestEntity and the callbacks with getDetailResponseHandler, and passes them to the
 * inherited executeRequest. A single instance is kept in a static field, and its one
 * requestListener field is read only when the response arrives, so setRequestListener should be
 * called before the request is sent.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.ShareDataProto;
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

public class ProductToShareIF extends AbstractRequestIF {

	private static final String	LOG_TAG	= "ProductToShareIF";
	/**
	 * Created on the first getInstance call; later calls return this same object and ignore their
	 * context argument.
	 */
	private static ProductToShareIF	requestInstance = null;
	protected ToShareRequestListener requestListener;
	
	private ProductToShareIF(Context context)
	{
		super(context);
	}
	
	public static ProductToShareIF getInstance(Context context)
	{
		if (null == requestInstance)
			requestInstance = new ProductToShareIF(context);
		return requestInstance;
	}
	
	public void requestToShare(int	p_id,int type)
	{
		String wholePath = UrlPartPath.baseURL + UrlPartPath.productToSharePath;
		super.executeRequest(super.getAsyncHttpClient(),
				wholePath,
				super.getRequestHeaders(),
				this.getDetailRequestEntity(p_id,type),
				this.getDetailResponseHandler());
	}
	
	protected HttpEntity getDetailRequestEntity(int p_id,int type)
	{
		// Stays null if the form cannot be encoded, and requestToShare still hands that null
		// entity to executeRequest.
		HttpEntity entity = null;
		try{
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();

			comParam.add(new BasicNameValuePair("P_Id", String.valueOf(p_id)));// 传输项目的id
			comParam.add(new BasicNameValuePair("type", String.valueOf(type)));//传输产品的类型
			// The token from JSONParser for this context is sent as authSign alongside the product
			// id and type.
			comParam.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(comParam);// 把参数信息转换为http的
		}catch (UnsupportedEncodingException e)
		{
			Log.e("DetailRequestIF", "cannot create String entity", e);
		}
		return entity;
		
	}
	
	protected AsyncHttpResponseHandler getDetailResponseHandler()
	{
		AsyncHttpResponseHandler responHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				Log.d(LOG_TAG, "onSuccess");
				String strResult = new String(response);
				Log.d(LOG_TAG, "strResult:" + strResult);
				JSONParser jsonParserFactory = JSONParser.getInstance();
				int resultCode = jsonParserFactory
						.ParserErrorCode(strResult);
				// Only a SUCCESS code leads to ParseToShareData; every other code reaches the
				// listener with null share data, so callers must check resultCode before using the
				// data.
				if (resultCode == NetWorkStatus.SUCCESS) {
					// 数据解析成功
					ShareDataProto.ShareData tempProjectToShare = jsonParserFactory
							.ParseToShareData(strResult);
					if (null != requestListener) {
						requestListener.onFinish(resultCode, tempProjectToShare);
					}
				} else {
					if (null != requestListener)
						requestListener.onFinish(resultCode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Transport failures are reported as NetWorkStatus.ERROR with null data, whatever
				// the HTTP status was.
				if (null != requestListener)
					requestListener.onFinish(
							NetWorkStatus.ERROR, null);
			}
		};
		return responHandler;
	}
	/**
	 * Callback that receives the result code and, only when it is SUCCESS, the parsed share data.
	 */
	public interface ToShareRequestListener
	{
		public void onFinish(int resultCode,ShareDataProto.ShareData ToshareDetail);
	}
	public void setRequestListener(
			ToShareRequestListener requestListener) {
		this.requestListener = requestListener;
	}
	
}
