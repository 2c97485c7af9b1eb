/*
 * Requests an initial batch of product list items from the server, stores them in a named
 * ProductListCache and reports the outcome through an optional listener. requestList builds a form
 * body with getListRequestEntity and hands it, together with the handler from
 * getListResponseHandler, to the inherited executeRequest. When the response arrives, the handler
 * parses it with the shared JSONParser, appends the parsed items to the cache chosen by cacheName
 * and maps the result to a NetWorkStatus code. Set the listener before the response arrives, or
 * the outcome is not reported.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class InitDisplayRequestIF extends AbstractRequestIF {
	private static final String LOG_TAG = "InitDisplayRequestIF";

	/**
	 * Names the ProductListCache instance that receives parsed items. It is read when the response
	 * arrives, so changing it before then redirects those items.
	 */
	private String cacheName;

	public  InitDisplayRequestIF(Context context,String casheName) {
		super(context);
		this.setCacheName(casheName);
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public String getCacheName() {
		return cacheName;
	}

	/**
	 * p_IndId is a comma-separated id list, p_Count the number of items asked for and p_Status a
	 * status value. p_Count and p_Status go into the form as decimal strings, and the ids go
	 * through the conversion below.
	 */
	public void requestList(String p_IndId,int p_Count,int p_Status) {
		final String wholePath = UrlPartPath.baseURL + UrlPartPath.productInitDisplayPath;
		Log.d(LOG_TAG,"requestList p_IndId:"+p_IndId);
		Log.d(LOG_TAG,"requestList requestCacheSize:"+p_Count);
		Log.d(LOG_TAG,"requestList p_Status:"+p_Status);

		executeRequest(getAsyncHttpClient(),
				wholePath, getRequestHeaders(), 
				getListRequestEntity(p_IndId, p_Count, p_Status),
				getListResponseHandler());      
	}


	protected HttpEntity getListRequestEntity(String P_IndId, int P_Count,int P_Status) {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null or empty id string leaves the p_IndId field out entirely. Otherwise each
			// comma-separated piece is trimmed and parsed as an int, so "3, 7" becomes the JSON
			// text [3,7]. A piece that is not an integer makes Integer.parseInt throw
			// NumberFormatException, which is not caught here.
			if (P_IndId!=null && !P_IndId.equals("")) {
				String[] idsArray = P_IndId.split(",");
				JSONArray array = new JSONArray();
				for(int i=0;i<idsArray.length;i++){
					try {
						array.put(i,Integer.parseInt(idsArray[i].trim()));//确保id无误
					} catch (JSONException e) {
						Log.e("SaveFollowedUsersRequestIF","cannot create String entity", e);
					}
				}
				// The JSON text is URL-encoded here and UrlEncodedFormEntity encodes it again. So
				// [3,7] becomes %5B3%2C7%5D, and form encoding then turns each % into %25.
				params.add(new BasicNameValuePair("p_IndId", URLEncoder.encode(array.toString(), "utf-8")));
			}
			params.add(new BasicNameValuePair("p_Count", String.valueOf(P_Count)));
			params.add(new BasicNameValuePair("p_Status", String.valueOf(P_Status)));
			// authSign carries the token that JSONParser holds for this context.
			params.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "cannot create String entity", e);
		}

		// Null when the form cannot be encoded.
		return entity;
	}

	protected AsyncHttpResponseHandler getListResponseHandler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.d(LOG_TAG,"onSuccess");
				String strResult = new String(response);
				JSONParser Factory =  JSONParser.getInstance();
				int parserResultCode =Factory.ParserErrorCode(strResult);
				if(parserResultCode == NetWorkStatus.SUCCESS){
					List<P_ProductListItemProto.P_ProductListItem> list =Factory.ParseProductListData(strResult);
					// addToProductListCache returns how many items it added. That count decides
					// between the two success codes and is passed to the listener.
					int updataLength  = ProductListCache.getInstance(context,getCacheName()).addToProductListCache(list);//添加到相应列表缓存中
					if(requestListener!=null){
						if(updataLength ==0){
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,updataLength);//没有新数据
						}else{
							requestListener.onFinish(NetWorkStatus.SUCCESS_HAVE_NEW_DATA,updataLength);//有新数据
						}
						Log.d("","SUCCESS_HAVE_NEW_DATA");
					}
				}else if(parserResultCode == NetWorkStatus.TOKEN_ERROR){//token失效
					showDialog(context);
				}else{//未知原因失败
					if(requestListener!=null){
						// Any other parsed server code is forwarded unchanged, with 0 items.
						requestListener.onFinish(parserResultCode,0);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// A network or HTTP failure always reports ERROR with 0 items, whatever the status
				// code.
				if(requestListener!=null){
					requestListener.onFinish(NetWorkStatus.ERROR,0);
				}
			}    

		};
	}

	// ///////////////////////////////////////////////////////////////////////////
	// InitDisplayRequestListener
	// ///////////////////////////////////////////////////////////////////////////

	public interface InitDisplayRequestListener {
		/**
		 * type is a NetWorkStatus code. updateLength is the number of items added to the cache,
		 * and 0 on every failure path.
		 */
		public void onFinish(int type,int updateLength);
	}

	protected InitDisplayRequestListener requestListener;

	public void setRequestListener(InitDisplayRequestListener requestListener) {
		this.requestListener = requestListener;
	}


}
