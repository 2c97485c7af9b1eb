/*
 * Asks the server to return the money for one order, identified by its ID, and reports only the
 * status code. returnOrderRequest posts the order ID and the auth token to the return-money path
 * through the base class's executeRequest, using a handler built for each call. Unlike the other
 * request classes in this package, the success handler has no token-error branch. Every parsed
 * code, NetWorkStatus.TOKEN_ERROR included, goes straight to the listener and no dialog is shown.
 */
package com.talvaria.framwork.money;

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
 * 返还订单请求
 */
public class ReturnOrderRequestIF extends AbstractRequestIF {
    private final static String LOG_TAG="ReturnOrderRequestIF";

    /**
     * Created on the first getInstance call; that call's context is kept and later context
     * arguments are ignored.
     */
    private static ReturnOrderRequestIF requestInstance = null;

    /**
     * Single listener shared by every request; the last one set gets all later results.
     */
    protected ReturnOrderRequestListener requestListener;

    private ReturnOrderRequestIF(Context context)
    {
        super(context);
    }

    public static ReturnOrderRequestIF getInstance(Context context)
    {
	  	if(requestInstance==null)
	  	{
            requestInstance = new ReturnOrderRequestIF(context);
        }
        return requestInstance;
    }

    public void returnOrderRequest(String orderID){
        String url = UrlPartPath.baseURL+ UrlPartPath.returnMoneyOfProductPath;
        executeRequest(getAsyncHttpClient(), url,
                getRequestHeaders(),
                getDetailRequestEntity(orderID),
                getDetailResponseHandler());
    }

    protected HttpEntity getDetailRequestEntity(String orderID){
        HttpEntity entity = null;
        try
        {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // The order ID is sent under the u_OrderID key exactly as the caller passed it.
            nvps.add(new BasicNameValuePair("u_OrderID" ,orderID));
            nvps.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(nvps);
        }
        catch(UnsupportedEncodingException e)
        {
            // After logging, null is returned and still handed to executeRequest.
            Log.e("DetailRequestIF","cannot create String entity",e);
        }
        return entity;
    }

    protected AsyncHttpResponseHandler getDetailResponseHandler(){
        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response)
            {
                Log.d(LOG_TAG,"onSuccess");
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                int errorCode = Factory.ParserErrorCode(strResult);
                // Every parsed code reaches the listener, including a token error, which the other
                // request classes divert to the dialog.
                if(requestListener!=null){
                    requestListener.onFinish(errorCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                if (requestListener != null)
                {
                    // Network failures are reduced to NetWorkStatus.ERROR, without the HTTP status
                    // or error body.
                    requestListener.onFinish(NetWorkStatus.ERROR);
                }
            }
        };
        return responseHandler;
    }

    public void setRequestListener(ReturnOrderRequestListener listener)
    {
        requestListener = listener;
    }

    public interface ReturnOrderRequestListener {
        void onFinish(int code);
    }

}
