/*
 * Loads the first batch of followed products. It posts a count and the session token, parses the
 * returned product items, and merges them into FocousedProductListCache. The number that the cache
 * merge returns decides which success code the listener gets. Zero gives SUCCESS_HAVE_NOT_NEW_DATA
 * and any other value gives SUCCESS_HAVE_NEW_DATA, and that number is passed along with either
 * code. A token error opens the login dialog without notifying the listener. Other error codes and
 * transport failures reach the listener with a count of 0.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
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

public class FocousInitDisplayRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "FocousInitDisplayRequestIF";
    protected FocousInitDisplayRequestListener requestListener;
    /**
     * One lazily created instance whose listener field is read when each reply arrives, so the
     * listener set last gets every pending result.
     */
    private static FocousInitDisplayRequestIF RequestInstance = null; 
    private FocousInitDisplayRequestIF(Context context) {
        super(context);
    }
    public static FocousInitDisplayRequestIF getInstance(Context context) {
        if (RequestInstance == null) {
            RequestInstance = new FocousInitDisplayRequestIF(context);
        }
        return RequestInstance;
    }
    
	/**
	 * p_Count is sent as a decimal string; no range check is made here.
	 */
	public void requestList(int p_Count) {
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.FollowedProductInitDisplayPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getListRequestEntity(p_Count), getListResponseHandler());
    }
    
    /**
     * Returns null after logging if the form cannot be encoded.
     */
    protected HttpEntity getListRequestEntity(int p_Count) {
    	HttpEntity entity = null;
		try {
	         List<NameValuePair> params = new ArrayList<NameValuePair>();
	         params.add(new BasicNameValuePair("p_Count", String.valueOf(p_Count)));
	         params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
	         entity = new UrlEncodedFormEntity(params);
	     } catch (UnsupportedEncodingException e) {
	         Log.e("InitDisplayRequestIF", "cannot create String entity", e);
	     }
		return entity;
    }

    protected AsyncHttpResponseHandler getListResponseHandler() {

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
                List<P_ProductListItemProto.P_ProductListItem> itemList;
                int resultCode = Factory.ParserErrorCode(strResult);
                int updataLength;
                // Only a SUCCESS reply parses items and touches the cache; every other code leaves
                // the cache as it was.
                if (resultCode == NetWorkStatus.SUCCESS) {                                       
                    itemList = Factory.ParseProductListData(strResult);
             
                    // 刷新缓存
                	updataLength = FocousedProductListCache.getInstance(context).addToProjectListCache(itemList);
                    
                    // 更新完毕，检查是否加载到新的项目
                    if (requestListener != null) {
                        // For example, a merge returning 0 gives
                        // onFinish(SUCCESS_HAVE_NOT_NEW_DATA, 0), and one returning 3 gives
                        // onFinish(SUCCESS_HAVE_NEW_DATA, 3). Any nonzero return, negative
                        // included, takes the second branch.
                        if(updataLength == 0){
                        	// 未加载到新的项目
                        	Log.d(LOG_TAG , "onSuccess updataLength == 0");
                        	requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, updataLength); 
                        }
                        else{                       	
                        	requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA, updataLength);
                        	Log.d("LOG_TAG", "SUCCESS_HAVE_NEW_DATA");
                        	Log.d(LOG_TAG , "onSuccess updataLength != 0");
                        }
                       
                    }       
                } 
                else if(resultCode == NetWorkStatus.TOKEN_ERROR){                    
                    // 登录状态过期，弹出对话框询求用户登录
                    FocousInitDisplayRequestIF.this.showDialog(context);
                }
          
                else if(requestListener != null){
                    // Error codes other than the token error are passed through unchanged, with a
                    // count of 0.
                    requestListener.onFinish(resultCode, 0);   
                }
                
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
                // 请求失败的情况下，将结果码置为ERROR
            	if(requestListener != null){
            		requestListener.onFinish(NetWorkStatus.ERROR, 0);
            	}
            }
        };
    }

    /**
     * The listener is stored on the shared instance, so it replaces any listener set earlier by
     * other code.
     */
    public void setRequestListener(FocousInitDisplayRequestListener requestListener) {
        this.requestListener = requestListener;
    }
    
    public interface FocousInitDisplayRequestListener{
        /**
         * 本项目列表加载完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         * @param updataLength  加载完数据之后更新列表中的数据数量
         */
        public void onFinish(int resultCode, int updataLength);
    }
}
