/*
 * Reports the outcome of a payment to the server by posting an order id, a pay-result integer and
 * the authSign token as a UTF-8 form. uploadPayResultData builds the URL from
 * uploadPayResultDataPath and passes the entity and handler to the inherited executeRequest. The
 * reply's parsed code is forwarded to the listener unless it is TOKEN_ERROR, which opens a dialog
 * through showDialog instead.
 */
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

public class UploadPayResultDataIF extends AbstractRequestIF {

	private final static String LOG_TAG = "UploadPayResultDataIF";
	/**
	 * Created by the first getInstance call; later calls reuse it and ignore their context
	 * argument.
	 */
	private static UploadPayResultDataIF requestInstance = null;
	protected UploadPayResultDataListener requestListener;
	
	private UploadPayResultDataIF(Context context)
	{
		super(context);
	}
	
	public static UploadPayResultDataIF getInstance(Context context)
	{
		if (null == requestInstance)
			requestInstance = new UploadPayResultDataIF(context);
		return requestInstance;
	}
	
	/**
	 * The order id is sent exactly as given, while the pay result is converted with
	 * String.valueOf, so 1 is sent as "1".
	 */
	public void uploadPayResultData(String	u_OrderID,int p_payResult)
	{
		String wholePath = UrlPartPath.baseURL + UrlPartPath.uploadPayResultDataPath;
		super.executeRequest(super.getAsyncHttpClient(),
				wholePath,
				super.getRequestHeaders(),
				this.getDetailRequestEntity(u_OrderID,p_payResult),
				this.getDetailResponseHandler());
	}
	
	protected HttpEntity getDetailRequestEntity(String	u_OrderID,int p_payResult)
	{
		HttpEntity entity = null;
		try{
			List<NameValuePair> comParam = new ArrayList<NameValuePair>();

			comParam.add(new BasicNameValuePair("u_OrderID", u_OrderID));//传输产品的订单id
			comParam.add(new BasicNameValuePair("p_payResult",String.valueOf(p_payResult)));//传输支付结果
			comParam.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
			
			// If the entity cannot be built, null is returned and is still used for the request.
			entity = new UrlEncodedFormEntity(comParam,"UTF-8");// 把参数信息转换为http的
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
				JSONParser jsonParserFactory = JSONParser.getInstance();
				int resultCode = jsonParserFactory
						.ParserErrorCode(strResult);
				// On TOKEN_ERROR no onFinish call is made, so callers tracking the upload learn
				// nothing of the outcome from the listener.
				if (resultCode == NetWorkStatus.TOKEN_ERROR)
				{//令牌错误
					showDialog(context);
				}
				else
				{
					if (null != requestListener) {
						requestListener.onFinish(resultCode);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Transport failures become NetWorkStatus.ERROR for the listener.
				if (null != requestListener)
					requestListener.onFinish(
							NetWorkStatus.ERROR);
			}
		};
		return responHandler;
	}
	
	/**
	 * Receives any parsed server code other than TOKEN_ERROR, or ERROR when the request fails.
	 */
	public interface UploadPayResultDataListener
	{
		public void onFinish(int resultCode);
	}
	public void setRequestListener(
			UploadPayResultDataListener requestListener) {
		this.requestListener = requestListener;
	}
}
