/*
 * Sends a real name and ID card number for authentication and reports only the status code the
 * server returns. request builds the URL from the real-name path, the form body from
 * getRequestEntity and a fresh handler from getRequestResponseHandler, then passes them to
 * executeRequest in the base class. The body carries name, id_card and the auth token. The handler
 * parses the error code, opens the base class dialog on a token error, and otherwise notifies the
 * single listener. A network failure is reported to the listener as NetWorkStatus.ERROR.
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
 * real name authentication interface
 */
public class RealNameAuthenticationIF extends AbstractRequestIF {
    private final static String LOG_TAG="RealNameAuthenticationIF";

    /**
     * Lazily created shared instance; the context from the first getInstance call is the one kept.
     */
    private static RealNameAuthenticationIF requestInstance = null;

    /**
     * Shared by all callers; the last listener set receives every later result, including those of
     * requests sent earlier.
     */
    protected RealNameAuthenticationIFRequestListener requestListener;

    private RealNameAuthenticationIF(Context context)
    {
        super(context);
    }

    public static RealNameAuthenticationIF getInstance(Context context)
    {
        if(requestInstance==null)
        {
            requestInstance = new RealNameAuthenticationIF(context);
        }
        return requestInstance;
    }

    public void request(String name,String idCard){
//        name=真实姓名，id_card=身份证号
        String url = UrlPartPath.baseURL+ UrlPartPath.realNameAuthenticationPath;
        executeRequest(getAsyncHttpClient(), url,
                getRequestHeaders(),
                getRequestEntity(name, idCard),
                getRequestResponseHandler());
    }

    protected HttpEntity getRequestEntity(String name,String idCard){
        HttpEntity entity = null;
        try
        {
            List<NameValuePair> qParams = new ArrayList<NameValuePair>();
            // name and idCard are passed on as given, with no check on their content here.
            qParams.add(new BasicNameValuePair("name", name));
            qParams.add(new BasicNameValuePair("id_card", idCard));
            qParams.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            // Unlike the other form bodies in this package, this one is built as UTF-8, so a name
            // in a non-Latin script is percent-encoded from its UTF-8 bytes.
            entity = new UrlEncodedFormEntity(qParams, "UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            // After logging, null is returned as the entity, and request still passes it to
            // executeRequest.
            Log.e("QualifiedInvestorIF","cannot create String entity",e);
        }

        return entity;
    }

    protected AsyncHttpResponseHandler getRequestResponseHandler(){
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
                // The response bytes are decoded with the platform default charset.
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                int errorCode = Factory.ParserErrorCode(strResult);
                if(errorCode == NetWorkStatus.TOKEN_ERROR)
                {
                    // A token error opens the dialog and does not reach the listener.
                    showDialog(context);
                }
                else if (requestListener != null){
                    requestListener.onFinish(errorCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                if (requestListener != null){
                    // Any transport failure is reported as NetWorkStatus.ERROR; the status and
                    // body are dropped.
                    requestListener.onFinish(NetWorkStatus.ERROR);
                }
            }
        };

        return responseHandler;
    }

    public void setRequestListener(RealNameAuthenticationIFRequestListener listener)
    {
        requestListener = listener;
    }

    /**
     * real name authentication listener
     */
    public interface RealNameAuthenticationIFRequestListener{
        void onFinish(int code);
    }
}
