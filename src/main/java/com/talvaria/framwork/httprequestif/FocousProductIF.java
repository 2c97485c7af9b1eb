/*
 * Sends a request to follow a product and, on success, updates the product cache and the app-wide
 * record of a cancelled collection. requestFocousProduct stores the ID, posts it with the token,
 * and builds a handler whose field copies the ID when the handler is created. On SUCCESS the
 * handler calls ProductListCache.focousProductForSavedList with true. If TalvaRia's
 * cancelled-collection ID equals this request's ID, it resets that ID to -1 and sets the value
 * flag to false. Token errors show the login dialog; every other code, and any transport failure,
 * reaches the listener, which receives only a result code.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.base.TalvaRia;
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

public class FocousProductIF extends AbstractRequestIF {
	private static final String LOG_TAG = "FocousProductIF";
    protected FocousProductRequestListener requestListener;
    /**
     * Lazily created and shared, so the most recently set listener receives every pending reply.
     */
    private static FocousProductIF focousProjectRequestInstance = null; 
    /**
     * Overwritten by each call on the shared instance; each response handler keeps the ID that
     * was current when it was created.
     */
    private int p_Id;
    private FocousProductIF(Context context) {
        super(context);
    }
    public static FocousProductIF getInstance(Context context) {
        if (focousProjectRequestInstance == null) {
        	focousProjectRequestInstance = new FocousProductIF(context);
        }
        return focousProjectRequestInstance;
    }
    public void requestFocousProduct(int p_Id) {
    	// This must come before getRequestResponseHandler in the argument list, because the
    	// handler copies the field when it is created.
    	this.p_Id = p_Id;
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.focousProductPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getRequestEntity(p_Id), getRequestResponseHandler());
    }
    /**
     * Sends the ID as a decimal string with authSign. Returns null after logging if encoding
     * fails.
     */
    protected HttpEntity getRequestEntity(int p_Id) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e("GetContributionsIF", "cannot create String entity", e);
        }
        return entity;
    }

    protected AsyncHttpResponseHandler getRequestResponseHandler() {
        return new AsyncHttpResponseHandler() {
            // For example, following product 7 and then product 12 before the first reply arrives
            // leaves this handler's ID at 7. Its reply therefore updates the cache and global
            // state for 7.
            private final int requestedId = p_Id;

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
                // The cache and global state change only on SUCCESS. The listener check below is a
                // separate if, so a success also reaches the listener.
                if(resultCode == NetWorkStatus.SUCCESS){
                	// 刷新缓存
                	ProductListCache.focousProductForSavedList(context, requestedId, true);
                	// 重新收藏后，我的收藏和关注列表不再去掉这一行
                	if (TalvaRia.getInstance().getColectionCanceledProductID() == requestedId) {
                		TalvaRia.getInstance().setColectionCanceledProductID(-1);
                		TalvaRia.getInstance().setValue(false);
                	}
                }
                // A SUCCESS reply is not a token error, so it falls through to the listener after
                // the cache update above.
                if (resultCode == NetWorkStatus.TOKEN_ERROR) {
                    // 登录状态过期，弹出对话框询求用户登录
    	            FocousProductIF.this.showDialog(context);
                } else if(requestListener != null){
                	requestListener.onFinish(resultCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
            	if(requestListener != null){
            		// On a transport failure the cache and TalvaRia state are left as they were,
            		// and the listener gets ERROR.
            		requestListener.onFinish(NetWorkStatus.ERROR);
            	}
            }
        };
    }
    
    public void setRequestListener(FocousProductRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface FocousProductRequestListener{
        /**
         * 关注项目完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         */
        public void onFinish(int resultCode);
    }  
}
