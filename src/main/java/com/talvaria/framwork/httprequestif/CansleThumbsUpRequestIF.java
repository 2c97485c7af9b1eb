/*
 * Sends a request to withdraw a thumbs-up on an item, updates ProductListCache on success and
 * reports the result to a listener. cancelApproval stores the ID in the instance field and builds
 * the form from that ID and the token. It then creates the response handler, which copies the
 * field into a local so that each reply is applied to the ID of its own request. On success the
 * new count is parsed and written to the cache with the flag false, and the listener then gets the
 * result code and the count. Unlike the other request classes here, a token-error reply goes
 * straight to the listener and no login dialog is shown.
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

public class CansleThumbsUpRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "CansleThumbsUpRequestIF";
    protected CancelThumbsUpListener requestListener;
    /**
     * Lazily created and then shared, so the listener set last receives the replies to every
     * request still pending.
     */
    private static CansleThumbsUpRequestIF requestInstance = null; 
    /**
     * Overwritten by each call on the shared instance; each response handler keeps the ID
     * that was current when it was created.
     */
    private int p_Id;
    private CansleThumbsUpRequestIF(Context context) {
        super(context);
    }
    public static CansleThumbsUpRequestIF getInstance(Context context) {
        if (requestInstance == null) {
        	requestInstance = new CansleThumbsUpRequestIF(context);
        }
        return requestInstance;
    }
    public void cancelApproval(int p_Id) {
    	// This must run before getDetailResponseHandler, because the handler captures the field
    	// when it is created. Both method calls in the argument list run after this assignment.
    	this.p_Id = p_Id;
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.cansleApprovalPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getDetailRequestEntity(p_Id), getDetailResponseHandler());
    }
    /**
     * Sends the ID as a decimal string together with authSign. Returns null if encoding fails,
     * after logging.
     */
    protected HttpEntity getDetailRequestEntity(int p_Id) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e("DetailRequestIF", "cannot create String entity", e);
        }
        return entity;
    }

    protected AsyncHttpResponseHandler getDetailResponseHandler() {
        // For example, if the caller cancels item 5 and then item 9 before the first reply
        // arrives, p_Id becomes 9 but this handler still updates item 5.
        final int requestId = p_Id;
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
                int resultCode = Factory.ParserErrorCode(strResult);
                // The count stays 0 unless the result is SUCCESS, so the listener sees 0 for any
                // other code.
                int ThumbsUpNum = 0;
                if(resultCode == NetWorkStatus.SUCCESS){
                	ThumbsUpNum = Factory.ParseThumbsUpNumResult(strResult);
                	// The cache is updated only on SUCCESS, with false and the count parsed from
                	// the reply, for this request's ID.
                	ProductListCache.thumbsUp(requestId, false, ThumbsUpNum);
                }
                // There is no TOKEN_ERROR branch, so that code reaches the listener like any other
                // result.
                if(requestListener != null){
                	requestListener.onFinish(resultCode, ThumbsUpNum);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
            	// On a transport failure the cache is left untouched and the listener gets ERROR
            	// with a count of 0.
            	if(requestListener != null){
            		requestListener.onFinish(NetWorkStatus.ERROR, 0);
            	}      		        
            }
        };
    }
    
    public void setRequestListener(CancelThumbsUpListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface CancelThumbsUpListener{
        /**
         * 取消点赞完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         * @param ThumbsUpNum 项目的点赞数
         */
        public void onFinish(int resultCode, int ThumbsUpNum);
    }  
}
