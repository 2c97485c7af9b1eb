/*
 * Posts an online order with a product ID, amount and optional fee list, and hands the parsed
 * payment info to one listener. orderOnLineRequest joins the base URL and order path, builds the
 * form body with getDetailRequestEntity and a fresh handler with getDetailResponseHandler, then
 * passes them to the base class's executeRequest. The handler reads the error code and payment
 * info from the response text. A token error opens the base class dialog, and any other code goes
 * to the listener set through setRequestListener. One shared instance and one listener field serve
 * every call, so results that arrive while no listener is set are dropped.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_PayInfoProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 线上订单请求
 */
public class OrderOnLineRequestIF extends AbstractRequestIF {
    private final static String LOG_TAG="OrderOnLineRequestIF";

    /**
     * Created lazily by getInstance; the context from the first call is the one kept, and later
     * calls ignore their argument.
     */
    private static OrderOnLineRequestIF requestInstance = null;

    /**
     * Shared by every request this instance sends; replacing it also redirects responses still in
     * flight.
     */
    protected OrderOnLineRequestListener requestListener;

    private OrderOnLineRequestIF(Context context)
    {
        super(context);
    }

    public static OrderOnLineRequestIF getInstance(Context context)
    {
	  	if(requestInstance==null)
	  	{
            requestInstance = new OrderOnLineRequestIF(context);
        }
        return requestInstance;
    }

    public void orderOnLineRequest(int p_Id, int p_Money, String p_fee){
        String url = UrlPartPath.baseURL+ UrlPartPath.orderOnLinePath;
        executeRequest(getAsyncHttpClient(), url,
                getRequestHeaders(),
                getDetailRequestEntity(p_Id,p_Money,p_fee),
                getDetailResponseHandler());
    }

    /**
     * Returns null after logging if the form entity cannot be built; p_fee is left out entirely
     * when it is null or empty.
     */
    protected HttpEntity getDetailRequestEntity(int p_Id, int p_Money, String p_fee){
        HttpEntity entity = null;
        try
        {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // comma-separated fees are sent as a URL-encoded JSON array of numbers
            if(p_fee!=null && !p_fee.equals("")){
                // Each piece is trimmed before parsing, so "1.5, 2.25" becomes the array
                // [1.5,2.25], with the index in the array matching the position in the string.
                String[] idsArray = p_fee.split(",");
                JSONArray array = new JSONArray();
                for (int i = 0; i < idsArray.length; i++) {
                    try {
                        Double fee = Double.valueOf(idsArray[i].trim());
                        array.put(i,fee);
                    } catch (JSONException e) {
                        // put rejects values JSON cannot hold, such as NaN; that entry is logged
                        // and the loop goes on with the next index.
                        Log.e("SaveFollowedUsersRequestIF","cannot create String entity", e);
                    }
                }
                // The JSON text is URL-encoded here and the form entity encodes it again, so the
                // brackets and commas reach the server escaped twice.
                nvps.add(new BasicNameValuePair("p_fee" , URLEncoder.encode(array.toString(), "utf-8")));
            }
            nvps.add(new BasicNameValuePair("p_Id" , String.valueOf(p_Id)));
            nvps.add(new BasicNameValuePair("p_Money" , String.valueOf(p_Money)));
            // authSign carries the token that the shared JSONParser reads with the context held by
            // the base class.
            nvps.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(nvps);
        }
        catch(UnsupportedEncodingException e)
        {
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
                // The payment info is parsed even on a token error, but it only leaves this method
                // in the listener branch.
                P_PayInfoProto.P_PayInfo payInfo = Factory.ParseOrderOnLine(strResult);
                if(errorCode == NetWorkStatus.TOKEN_ERROR)
                {
                    // On a token error the listener is not called, so a caller waiting on onFinish
                    // gets no result for this request.
                    showDialog(context);
                }
                else if (requestListener != null)
                {
                    requestListener.onFinish(errorCode, payInfo);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                if (requestListener != null)
                {
                    // Any transport failure becomes NetWorkStatus.ERROR with null payment info;
                    // the HTTP status and error body are not passed on.
                    requestListener.onFinish(NetWorkStatus.ERROR,null);
                }
            }
        };
        return responseHandler;
    }

    public void setRequestListener(OrderOnLineRequestListener listener)
    {
        requestListener = listener;
    }

    public interface OrderOnLineRequestListener {
        void onFinish(int code, P_PayInfoProto.P_PayInfo payInfo);
    }

}
