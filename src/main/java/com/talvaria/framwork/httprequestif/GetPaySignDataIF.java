/*
 * Fetches payment signing data for one order and passes it to a registered listener.
 * getPaySignData posts the order ID with the stored token, and the handler parses the reply into a
 * P_PayInfo. The single instance and its one listener are shared by every caller, so the listener
 * must be set before the request and stays until replaced.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_PayInfoProto;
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
 * 获取订单的支付签名数据
 */
public class GetPaySignDataIF extends AbstractRequestIF {
    /** LOG tag */
    @SuppressWarnings("unused")
    private static final String LOG_TAG = "GetPaySignDataIF";

    /** Instance */
    private static GetPaySignDataIF requestInstance = null;

    protected GetPaySignDataListener requestListener;

    private GetPaySignDataIF(Context context) {
	super(context);
    }

    /**
     * The Context from the first call is kept for token lookup and dialogs; later arguments are
     * ignored.
     */
    public static GetPaySignDataIF getInstance(Context context) {
	if (requestInstance == null) {
	    requestInstance = new GetPaySignDataIF(context);
	}
	return requestInstance;
    }
    
    /**
     * 获取支付数据
     * @param u_OrderID
     */
    public void getPaySignData( String u_OrderID){
    	String path = UrlPartPath.baseURL + UrlPartPath.getPaySignDataPath;
	executeRequest(getAsyncHttpClient(), path, getRequestHeaders(), getUserInfoRequestEntity(u_OrderID),
		getUserInfoRequestResponseHandler());
    }

   
    

    /**
     * The form holds u_OrderID as given plus authSign. On an encoding error, null is returned.
     */
    protected HttpEntity getUserInfoRequestEntity(String u_OrderID) {
	HttpEntity entity = null;
	try {
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("u_OrderID", u_OrderID));
	    params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
	    entity = new UrlEncodedFormEntity(params);
	} catch (UnsupportedEncodingException e) {
	    Log.e("GetUserInfoIF", "cannot create String entity", e);
	}
	return entity;
    }

    protected AsyncHttpResponseHandler getUserInfoRequestResponseHandler() {
	return new AsyncHttpResponseHandler() {
	    @Override
	    public void onStart() {

	    }

	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
	    	Log.d(LOG_TAG, "onSuccess");
		    String strResult = new String(response);
		    JSONParser Factory = JSONParser.getInstance();
		    int parserResultCode = Factory.ParserErrorCode(strResult);
		 
		    // Parsing runs on every successful HTTP reply, before the code is checked. So the
		    // listener receives whatever ParseOrderOnLine returns together with the raw code,
		    // which can be any code except TOKEN_ERROR.
		    P_PayInfoProto.P_PayInfo result = Factory.ParseOrderOnLine(strResult);
	    		//错误的token值提醒重登陆
	    	if (parserResultCode == NetWorkStatus.TOKEN_ERROR) {
	    	    // A token error only shows the relogin dialog; the listener is not called.
	    	    showDialog(context);
	    	}else{
	    	 if (requestListener != null) {
	 			requestListener.onFinish(parserResultCode, result);
	 		}
	    	}
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
	    // Transport failures report ERROR with no pay data, whatever the HTTP status.
	    if (requestListener != null) {
			requestListener.onFinish(NetWorkStatus.ERROR, null);
		}
	    }
	};
    }

    /**
     * 设置支付签名数据监听器
     * @param listener
     */
    public void setRequestListener(GetPaySignDataListener listener) {
    	requestListener = listener;
    }

    /**
     * 支付签名数据监听器
     */
    public interface GetPaySignDataListener {

	/**
	 *
	 * @param resultCode 结果码
	 * @param paySignData 签名信息
	 */
	public void onFinish( int resultCode,P_PayInfoProto.P_PayInfo paySignData);
    }
}
