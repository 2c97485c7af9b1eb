/*
 * Fetches the detail of one product by id and hands the parsed detail, with a result code, to an
 * optional listener. getInstance creates one instance lazily. requestDetail sends the id and the
 * stored token through the inherited executeRequest, with a fresh response handler. The handler
 * parses the detail only on a success code and shows the inherited dialog on a token error. In
 * every other case it passes null.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductDetailProto;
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

public class ProductDetailRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "ProductDetailRequestIF";

	private static ProductDetailRequestIF detailRequestInstance = null;

	private ProductDetailRequestIF(Context context) {
		super(context);
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static ProductDetailRequestIF getInstance(Context context) {
		if (detailRequestInstance == null) {
			detailRequestInstance = new ProductDetailRequestIF(context);
		}
		return detailRequestInstance;
	}

	public void requestDetail(int p_Id) {
		// Build the url.

		final String wholePath = UrlPartPath.baseURL	+ UrlPartPath.projectDetailPath;

		executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(), getDetailRequestEntity(p_Id),
				getDetailResponseHandler());      
	}


	protected HttpEntity getDetailRequestEntity(int p_Id) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// p_Id goes out as its decimal string, so 42 becomes "42". The stored token goes
			// alongside it as authSign.
			params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
			params.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e("DetailRequestIF","cannot create String entity", e);
		}
		// Null when the form cannot be encoded.
		return entity;
	}

	protected AsyncHttpResponseHandler getDetailResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The HTTP status is only logged. The branch taken depends on the code parsed from
				// the body.
				Log.d(LOG_TAG,"onSuccess statusCode:"+statusCode);
				String strResult = new String(response);
				JSONParser Factory =  JSONParser.getInstance();
				int parserResultCode =Factory.ParserErrorCode(strResult);
				if(parserResultCode == NetWorkStatus.SUCCESS){
					// Only this branch builds a detail object, and the listener gets it together
					// with the SUCCESS code.
					P_ProductDetailProto.P_ProductDetail productDetail = Factory.ParseProjectDetail(strResult);
					if(requestListener!=null){
						requestListener.onFinish(parserResultCode,productDetail);
					}
				}else if(parserResultCode ==NetWorkStatus.TOKEN_ERROR){//token过期，登录失败
					// On a token error the dialog is shown and the listener is not called, so a
					// caller waiting on onFinish gets no answer for this request.
					showDialog(context);
				}else {
					if(requestListener!=null){
						// Other server codes are forwarded with a null detail.
						requestListener.onFinish(parserResultCode,null);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// A failure logs the status code and reports ERROR with a null detail.
				Log.d(LOG_TAG,"onFailure statusCode:"+statusCode);
				if(requestListener!=null){
					requestListener.onFinish(NetWorkStatus.ERROR,null);
				}
			}    
		};
	}



	// ///////////////////////////////////////////////////////////////////////////
	// ProductDetailRequestListener
	// ///////////////////////////////////////////////////////////////////////////

	public interface ProductDetailRequestListener {
		/**
		 * productDetail comes from parsing only when resultCode is SUCCESS; every other call
		 * passes null.
		 */
		public void onFinish(int resultCode,P_ProductDetailProto.P_ProductDetail productDetail);
	}

	protected ProductDetailRequestListener requestListener;

	public void setRequestListener(ProductDetailRequestListener requestListener) {
		this.requestListener = requestListener;
	}


}
