/*
 * Fetches the user's order list through one shared instance. getOrderList posts a form with only
 * the auth token, and the handler checks the parsed error code before parsing items. On SUCCESS a
 * non-empty list is reported as SUCCESS_HAVE_NEW_DATA, while a null or empty list gives
 * SUCCESS_HAVE_NOT_NEW_DATA with null. TOKEN_ERROR opens MyAlertDialog without calling the
 * listener, and other codes or a transport failure (ERROR) arrive with null.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.L_OrderListItemProto;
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

public class GetOrderList extends AbstractRequestIF {
    private final static String LOG_TAG = "GetOrderList";
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static GetOrderList requestInstance = null;
    /**
     * A single slot, read when each reply arrives.
     */
    protected GetOrderListRequestListener requestListener;

    // private constructor
    private GetOrderList(Context context) {
	super(context);
    }

    public static GetOrderList getInstance(Context context) {
	// Not synchronized; only the first caller's context is kept.
	if (requestInstance == null) {
	    requestInstance = new GetOrderList(context);
	}
	return requestInstance;
    }
    
    public void getOrderList(){
	String URL = UrlPartPath.baseURL + UrlPartPath.getOrderListPath;
	// Each call makes its own handler, and all of them report to the same listener.
	executeRequest(getAsyncHttpClient(), URL, getRequestHeaders(),
		getRequestEntity(), getResponseHandler());
    }
    
    // the method which creates the post request entity
    protected HttpEntity getRequestEntity() {
	UrlEncodedFormEntity entity = null;
	try {
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    // authSign is the only field.
	    params.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
	    entity = new UrlEncodedFormEntity(params);
	} catch (UnsupportedEncodingException e) {
	    // On failure null is returned and still posted.
	    Log.e("ForgetGuesturePassWordIF", "cannot create String entity", e);
	}
	return entity;
    }

    // the method which creates the asynchronous response handler
    protected AsyncHttpResponseHandler getResponseHandler() {
	AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
	    @Override
	    public void onStart() {
	    }

	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		Log.d(LOG_TAG, "onSuccess");
		// Decoded with the platform default charset.
		String strResult = new String(response);
		JSONParser jsonParser = JSONParser.getInstance();
		int resultCode = jsonParser.ParserErrorCode(strResult);
		// Items are parsed only after a SUCCESS code.
		if(resultCode == NetWorkStatus.SUCCESS){
		    List<L_OrderListItemProto.L_OrderListItem> list = jsonParser.ParseOrderList(strResult);

		    if (requestListener != null) {
			// Unlike the other get requests, an empty list also counts as no data: a list of 0
			// items gives SUCCESS_HAVE_NOT_NEW_DATA with null, not the empty list, so listeners
			// never receive an empty list.
			if (list != null && list.size() != 0) {
			    requestListener.onFinish(
				    NetWorkStatus.SUCCESS_HAVE_NEW_DATA, list);
			} else {
			    requestListener.onFinish(
				    NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
				    null);
			}
		    }
		}else if(resultCode == NetWorkStatus.TOKEN_ERROR){
		    // Only the dialog opens; onFinish is not called.
		    showDialog(context);
		}else {
		    if (requestListener != null) {
			// The raw server code is forwarded with a null list.
			requestListener.onFinish(resultCode,
				null);
		    }
		}	    
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers,
		    byte[] errorResponse, Throwable e) {
		if (requestListener != null) {
		    // The failure details are dropped and reported as ERROR.
		    requestListener.onFinish(NetWorkStatus.ERROR, null);
		}
	    }
	};
	return mHandler;
    }

    public void setRequestListener(GetOrderListRequestListener requestListener) {
	this.requestListener = requestListener;
    }

    /**
     * list is non-null and non-empty only with SUCCESS_HAVE_NEW_DATA.
     */
    public interface GetOrderListRequestListener {
	public void onFinish(int result, List<L_OrderListItemProto.L_OrderListItem> list);
    }
}
