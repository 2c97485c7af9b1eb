/*
 * Posts an industry ID and the session token to the cancel-industry endpoint and reports the reply
 * to one registered listener. A caller gets the shared instance, sets a listener, then calls
 * cancelIndustryIDs. The response handler parses a result code and an industry ID from the reply
 * body. A token-error reply opens the login dialog and does not reach the listener. Every other
 * reply, and any transport failure, goes to the listener if one is set.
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

public class CancelIndustryIDsRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "CancelIndustryIDsRequestIF";
    protected CancelRequestListener requestListener;
    /**
     * Created by the first getInstance call and reused after that, so every caller shares one
     * listener field. The handler reads that field when the reply arrives, so a listener set later
     * also receives the results of requests already in flight.
     */
    private static CancelIndustryIDsRequestIF RequestInstance = null; 

    private CancelIndustryIDsRequestIF(Context context) {
        super(context);
    }
    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static CancelIndustryIDsRequestIF getInstance(Context context) {
        if (RequestInstance == null) {
            RequestInstance = new CancelIndustryIDsRequestIF(context);
        }
        return RequestInstance;
    } 
    
    public void cancelIndustryIDs(String indId) {
        // The URL is the base URL followed by the path constant. String.valueOf turns a null base
        // into the text "null" rather than throwing.
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.cancelIndustryIdsPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getDetailRequestEntity(indId), getDetailResponseHandler());
    }
    
    /**
     * Builds a URL-encoded form with p_IndId and authSign. If encoding fails, the error is logged
     * and null is returned, and that null is passed on to executeRequest unchanged.
     */
    protected HttpEntity getDetailRequestEntity(String indId) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_IndId", indId));
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e("WriteIndustryIDsRequestIF", "cannot create String entity", e);
        }
        return entity;
    }

    protected AsyncHttpResponseHandler getDetailResponseHandler() {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {               
            }
                                    
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] response) {
                Log.d(LOG_TAG , "onSuccess");
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                // Both values are parsed from the same body before the code is checked, so the
                // listener gets the parsed ID even when resultCode is not a success code.
                int resultCode = Factory.ParserErrorCode(strResult);
                int p_IndId = Factory.ParseFocousIndustryIDResult(strResult);
                // On a token error the listener is not called, so the caller gets no onFinish for
                // this request.
                if (resultCode == NetWorkStatus.TOKEN_ERROR) {
                    // 登录状态过期，弹出对话框询求用户登录
                    CancelIndustryIDsRequestIF.this.showDialog(context);
                } else if(requestListener != null){
                	requestListener.onFinish(resultCode, p_IndId);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
            	// No body is parsed on failure, so the ID reported is 0.
            	if(requestListener != null){
            		requestListener.onFinish(NetWorkStatus.ERROR, 0);
            	}
                
            }
        };
    }
    
    public void setRequestListener(CancelRequestListener requestListener) {
        this.requestListener = requestListener;
    }
    public interface CancelRequestListener{
        /**
         * 本项目关注解除完毕的回调函数
         * @param resultCode 结果码，参见{@link NetWorkStatus}
         * @param p_IndId 解除关注的行业ID
         */
        public void onFinish(int resultCode, int p_IndId);
    }  
}
