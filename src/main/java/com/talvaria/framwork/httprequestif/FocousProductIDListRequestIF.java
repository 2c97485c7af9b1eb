/*
 * Loads followed products in two stages. First it posts a sort value, a count and a direction with
 * the token and receives a list of ID and sort-value items.
 * FocousedProductListCache.ComputerProjectRequestIDList turns that list into a string of IDs to
 * fetch. An empty string ends the request with SUCCESS_HAVE_NOT_NEW_DATA and 0. Otherwise the
 * string is handed to FocousProductListRequestIF.requestProductList, whose listener forwards its
 * result code and count unchanged to this class's listener. Token errors show the login dialog and
 * skip the listener, while other error codes and transport failures report 0.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.protobuf.P_IdSortValueItemProto;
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

public class FocousProductIDListRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "FocousProductIDListRequestIF";
    protected FocousProdutIDListRequestListener requestListener;
    /**
     * Obtained on the first non-empty ID string and kept for later requests. Its listener is
     * replaced before every second-stage request.
     */
    private FocousProductListRequestIF projectListRequestIF = null;
    private static FocousProductIDListRequestIF RequestInstance = null; 
    private FocousProductIDListRequestIF(Context context) {
        super(context);
    }
    public static FocousProductIDListRequestIF getInstance(Context context) {
        if (RequestInstance == null) {
            RequestInstance = new FocousProductIDListRequestIF(context);
        }
        return RequestInstance;
    }        
    
	/**
	 * All three values are sent as decimal strings with no validation here. The result arrives
	 * later through the listener, either from this handler or from the second stage.
	 */
	public void requestProjectIDList(int p_SortValue, int p_Count, int p_Direction){
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.FollowedProductIdListsPartPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath,
                getRequestHeaders(), getRequestIDListEntity(p_SortValue, p_Count, p_Direction),
                getIDListResponseHandler());
	}
	
    /**
     * Returns null after logging if the form cannot be encoded.
     */
    protected HttpEntity getRequestIDListEntity(int p_SortValue, int p_Count, int p_Direction) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_SortValue", String.valueOf(p_SortValue)));
            params.add(new BasicNameValuePair("p_Count", String.valueOf(p_Count)));
            params.add(new BasicNameValuePair("p_Direction", String.valueOf(p_Direction)));
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e("IDListRequestIF", "cannot create String entity", e);
        }
        return entity;
    }
    
    protected AsyncHttpResponseHandler getIDListResponseHandler() {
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
    	        List<P_IdSortValueItemProto.P_IdSortValueItem> IDlist;
    			int resultCode = Factory.ParserErrorCode(strResult);
    			
    			if (resultCode == NetWorkStatus.SUCCESS) {   
    				IDlist = Factory.ParseProductIDList(strResult);
    				// The cache decides which of the listed IDs still need fetching. Only an
    				// exactly empty string counts as nothing to fetch.
    				String RequestIDList = FocousedProductListCache.getInstance(context).ComputerProjectRequestIDList(IDlist);
    				if(RequestIDList.equals("")){
    					//未得到要请求的项目
    					Log.d(LOG_TAG , "none data");
    					if (requestListener != null) {
    						// Ends the request here: no second-stage request is made, and the
    						// count is 0.
    						requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA, 0);
    					} 
    				}
    				else{
    					if (projectListRequestIF == null) {
    						projectListRequestIF = FocousProductListRequestIF
    								.getInstance(context);
    						Log.d("haoliang", "projectListRequestIF == null");
    					}
    					// The listener has to be set before requestProductList, or the
    					// second-stage result would not be forwarded. The inner listener reads
    					// requestListener at callback time, so the result goes to whichever
    					// listener is set then.
    					projectListRequestIF.setRequestListener(new FocousProductListRequestIF.FocousListRequestListener() {
    						@Override
    						public void onFinish(int resultCode,int updataLength) {
    							if(requestListener != null){
    								requestListener.onFinish(resultCode, updataLength);
    							}
    						}
    					});
    					// This handler does not call requestListener itself on this path; the only
    					// notice comes from the forwarding listener above.
    					projectListRequestIF.requestProductList(RequestIDList);
    					Log.d(LOG_TAG , "IDlist:"+RequestIDList );
    				}
    			} 
    			else if(resultCode == NetWorkStatus.TOKEN_ERROR){                    
                    // 登录状态过期，弹出对话框询求用户登录
    				FocousProductIDListRequestIF.this.showDialog(context);
                }
    			else if(requestListener != null){
    				// Error codes other than the token error are reported directly, with a count
    				// of 0, and no second stage runs.
    				requestListener.onFinish(resultCode, 0);
    			}
    		}

    		@Override
    		public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
    				Throwable e) {
    			// On a transport failure in the first stage, the listener gets ERROR with 0 and no
    			// second stage runs.
    			if (requestListener != null) {
    				requestListener.onFinish(NetWorkStatus.ERROR, 0);
    			}
    		}
    	};
    }
    
    public void setRequestListener(FocousProdutIDListRequestListener requestListener) {
        this.requestListener = requestListener;
    } 
    
    public interface FocousProdutIDListRequestListener{
        /**
         * 本项目列表加载完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         * @param count 加载完数据之后更新列表中的数据数量
         */
        public void onFinish(int resultCode, int count);
    }
}
