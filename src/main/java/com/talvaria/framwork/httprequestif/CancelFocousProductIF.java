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

/**
 * Stops following a product on the server, and on success also in the saved list held by
 * ProductListCache.
 */
public class CancelFocousProductIF extends AbstractRequestIF {
	private static final String LOG_TAG = "CancelFocousProductIF";
    protected CancelFocousProductRequestListener requestListener;
    private static CancelFocousProductIF requestInstance = null; 
    /** The product of the latest call; the response handler updates the cache for it. */
    private int p_Id;
    private CancelFocousProductIF(Context context) {
        super(context);
    }
    public static CancelFocousProductIF getInstance(Context context) {
        if (requestInstance == null) {
        	requestInstance = new CancelFocousProductIF(context);
        }
        return requestInstance;
    }
    public void cancelFocousProduct(int p_Id) {
    	this.p_Id = p_Id;
        String wholePath = new StringBuilder(String.valueOf(UrlPartPath.baseURL))
                .append(UrlPartPath.canselFocousProductPath).toString();
        executeRequest(getAsyncHttpClient(), wholePath, getRequestHeaders(),
                getRequestEntity(p_Id), getResponseHandler());
    }

    protected HttpEntity getRequestEntity(int p_Id) {
        HttpEntity entity = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("p_Id", String.valueOf(p_Id)));
            params.add(new BasicNameValuePair("authSign", JSONParser.getInstance().getToken(context)));
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "cannot create String entity", e);
        }
        return entity;
    }

    protected AsyncHttpResponseHandler getResponseHandler() {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] response) {
                String strResult = new String(response);
                JSONParser Factory = JSONParser.getInstance();
                int resultCode = Factory.ParserErrorCode(strResult);
                if(resultCode == NetWorkStatus.SUCCESS){
                	// 刷新缓存
                	ProductListCache.focousProductForSavedList(context, p_Id, false);
                	// 我的收藏回到前台时去掉这一行
                	TalvaRia.getInstance().setColectionCanceledProductID(p_Id);
                }
                if (resultCode == NetWorkStatus.TOKEN_ERROR) {
                    // 登录状态过期，弹出对话框询求用户登录
    	            CancelFocousProductIF.this.showDialog(context);
                } else if(requestListener != null){
                	requestListener.onFinish(resultCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
            	if(requestListener != null){
            		requestListener.onFinish(NetWorkStatus.ERROR);
            	}
            }
        };
    }
    
    public void setRequestListener(CancelFocousProductRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface CancelFocousProductRequestListener{
        /**
         * 取消关注项目完毕的回调函数
         * @param resultCode 错误码，参见{@link NetWorkStatus}
         */
        public void onFinish(int resultCode);
    }  
}
