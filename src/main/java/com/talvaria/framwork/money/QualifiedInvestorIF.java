/*
 * Posts a request to the qualified-investor path whose body holds only the auth token, and reports
 * just the resulting status code. request builds the URL, the token-only form body and a fresh
 * handler, then hands them to the base class's executeRequest. The handler parses the error code
 * from the response text. A token error opens the base class dialog, any other code goes to the
 * single listener set by setRequestListener, and network failures are reported as
 * NetWorkStatus.ERROR. The instance and its listener are shared by all callers.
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

public class QualifiedInvestorIF extends AbstractRequestIF {
    private final static String LOG_TAG="QualifiedInvestorIF";

    /**
     * Created lazily; only the context passed on the first getInstance call is kept.
     */
    private static QualifiedInvestorIF requestInstance = null;

    /**
     * One listener for every request; setting a new one replaces the old one for responses not yet
     * delivered.
     */
    protected QualifiedInvestorRequestListener requestListener;

    private QualifiedInvestorIF(Context context)
    {
        super(context);
    }

    public static QualifiedInvestorIF getInstance(Context context)
    {
        if(requestInstance==null)
        {
            requestInstance = new QualifiedInvestorIF(context);
        }
        return requestInstance;
    }

    public void request(){
        String url = UrlPartPath.baseURL+ UrlPartPath.qualifiedInvestorPath;
        executeRequest(getAsyncHttpClient(), url,
                getRequestHeaders(),
                getInvestorRequestRequestEntity(),
                qualifiedInvestorRequestResponseHandler());
    }

    /**
     * The body has only the authSign pair; after logging, null is returned if the entity cannot be
     * built.
     */
    protected HttpEntity getInvestorRequestRequestEntity(){
        HttpEntity entity = null;
        try
        {
            List<NameValuePair> qParams = new ArrayList<NameValuePair>();
            qParams.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(qParams);
        }
        catch(UnsupportedEncodingException e)
        {
            Log.e(LOG_TAG,"cannot create String entity",e);
        }

        return entity;
    }

    protected AsyncHttpResponseHandler qualifiedInvestorRequestResponseHandler(){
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

                // The response bytes are decoded with the platform default charset before the
                // error code is parsed.
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                int errorCode = Factory.ParserErrorCode(strResult);
                if(errorCode == NetWorkStatus.TOKEN_ERROR)
                {
                    // A token error shows the dialog instead of calling the listener, so onFinish
                    // is not called for this response.
                    showDialog(context);
                }

                else if (requestListener != null)
                {
                    requestListener.onFinish(errorCode);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                if (requestListener != null)
                {
                    // Failures carry no server code, so the HTTP status and error body are reduced
                    // to NetWorkStatus.ERROR.
                    requestListener.onFinish(NetWorkStatus.ERROR);
                }
            }
        };

        return responseHandler;
    }

    public void setRequestListener(QualifiedInvestorRequestListener listener)
    {
        requestListener = listener;
    }

    /**
     * 合格投资者认证监听
     */
    public interface QualifiedInvestorRequestListener{
        void onFinish(int code);
    }
}
