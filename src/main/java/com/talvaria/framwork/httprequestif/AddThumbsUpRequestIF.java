/*
 * A single shared request that posts a product id and the stored token to addApprovalPath and, on
 * success, writes the new thumbs-up count into ProductListCache. addApproval first saves the id in
 * p_Id, then builds the form body and a fresh response handler. The handler captures that id when
 * it is created, so each reply updates the product it was sent for even if a later call changes
 * p_Id. The listener gets the parsed result code with the count, or ERROR with 0 on an HTTP
 * failure.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.ProductListCache;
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
 * Gives a product a thumbs-up, then updates the cached thumbs-up count in ProductListCache.
 */
public class AddThumbsUpRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "AddThumbsUpRequestIF";
    protected AddThumbsUplListener requestListener;
    private static AddThumbsUpRequestIF requestInstance = null; 
    /** The product of the latest call; the response handler updates its cache entry. */
    private int p_Id;
    private AddThumbsUpRequestIF(Context context) {
        super(context);
    }
    public static AddThumbsUpRequestIF getInstance(Context context) {
        if (requestInstance == null) {
        	requestInstance = new AddThumbsUpRequestIF(context);
        }
        return requestInstance;
    }
    public void addApproval(int p_Id) {
    	// Must be set before getResponseHandler runs below, since the handler copies p_Id when it
    	// is created.
    	this.p_Id = p_Id;
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.addApprovalPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getRequestEntity(p_Id), getResponseHandler());
    }

    protected HttpEntity getRequestEntity(int p_Id) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
            // The token is read from JSONParser each time a body is built.
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "cannot create String entity", e);
        }
        // On an encoding error the entity stays null, and that null is what executeRequest
        // receives.
        return entity;
    }

    protected AsyncHttpResponseHandler getResponseHandler() {
        final int productId = p_Id;
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] response) {
                // The bytes are decoded with the platform's default charset.
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                int resultCode = Factory.ParserErrorCode(strResult);
                // Stays 0 unless the code is SUCCESS, so the listener sees 0 alongside any error
                // code.
                int ThumbsUpNum = 0;
                if(resultCode == NetWorkStatus.SUCCESS){
                	ThumbsUpNum = Factory.ParseThumbsUpNumResult(strResult);
                	ProductListCache.thumbsUp(productId, true, ThumbsUpNum);
                }
                if(requestListener != null){
                	requestListener.onFinish(resultCode, ThumbsUpNum);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
            	// Transport failures map to ERROR with a count of 0 and leave the cache untouched.
            	if(requestListener != null){
            		requestListener.onFinish(NetWorkStatus.ERROR, 0);
            	}
            }
        };
    }
    
    public void setRequestListener(AddThumbsUplListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface AddThumbsUplListener{
        /**
         * 点赞完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         * @param ThumbsUpNum 项目的点赞数
         */
        public void onFinish(int resultCode, int ThumbsUpNum);
    }  
}
