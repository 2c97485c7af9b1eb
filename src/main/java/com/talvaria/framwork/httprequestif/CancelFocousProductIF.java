/*
 * Sends a form request that stops following one product, and on a success code updates local state
 * before telling the listener. getInstance keeps one instance that only holds the listener. Each
 * cancelFocousProduct call builds a fresh instance carrying that listener and the product id.
 * FormRequest posts the form with the token and calls onResult with the server code. On success,
 * onResult removes the product from the saved list in ProductListCache and records the cancelled
 * id and a flag on TalvaRia.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import org.json.JSONObject;

/**
 * Stops following a product on the server, and on success also in the saved list held by
 * ProductListCache.
 */
public class CancelFocousProductIF extends FormRequest {
    protected CancelFocousProductRequestListener requestListener;
    private static CancelFocousProductIF requestInstance = null; 
    /** The product of this request; the response handler updates the cache for it. */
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
    	// A new instance per call means the p_Id read in onResult belongs to this request, even if
    	// another cancel starts before this one answers.
    	CancelFocousProductIF request = new CancelFocousProductIF(context);
    	request.p_Id = p_Id;
    	// The listener is copied when the call is made, so setting a different one afterwards does
    	// not reach a request already sent.
    	request.requestListener = requestListener;
        request.post(UrlPartPath.baseURL + UrlPartPath.canselFocousProductPath, "p_Id", String.valueOf(p_Id));
    }

    @Override
    protected void onResult(int resultCode, JSONObject data) {
        // The cache and TalvaRia change only on success. The listener is told of every other code
        // too, except TOKEN_ERROR, which FormRequest handles without calling onResult.
        if(resultCode == NetWorkStatus.SUCCESS){
        	// 刷新缓存
        	ProductListCache.focousProductForSavedList(context, p_Id, false);
        	// 我的收藏回到前台时去掉这一行
        	TalvaRia.getInstance().setColectionCanceledProductID(p_Id);
        	// 关注列表回到前台时去掉这一行
        	TalvaRia.getInstance().setValue(true);
        }
        if(requestListener != null){
        	requestListener.onFinish(resultCode);
        }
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
