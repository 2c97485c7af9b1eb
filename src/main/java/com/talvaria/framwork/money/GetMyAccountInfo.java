/*
 * Fetches the user's account data through one shared instance. getMyAccountInfo posts a form with
 * only the auth token, and the handler checks the parsed error code first. SUCCESS parses the
 * account object and reports SUCCESS_HAVE_NEW_DATA with it, or SUCCESS_HAVE_NOT_NEW_DATA with null
 * if parsing gave null. TOKEN_ERROR shows MyAlertDialog and does not call the listener, and other
 * codes or a transport failure (ERROR) reach the listener with a null object.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.util.Log;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.U_AccountDataProto;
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

public class GetMyAccountInfo extends AbstractRequestIF {
    private final static String LOG_TAG = "GetMyAccountInfo";
    /**
     * Built on the first getInstance call and shared from then on.
     */
    private static GetMyAccountInfo requestInstance = null;
    /**
     * Only one listener is held; the one present when a reply arrives receives it.
     */
    protected GetMyAccountInfoRequestListener requestListener;

    // private constructor
    private GetMyAccountInfo(Context context) {
	super(context);
    }

    public static GetMyAccountInfo getInstance(Context context) {
	// Unsynchronized lazy creation; later context arguments are ignored.
	if (requestInstance == null) {
	    requestInstance = new GetMyAccountInfo(context);
	}
	return requestInstance;
    }
    
    public void getMyAccountInfo(){
	String URL = UrlPartPath.baseURL + UrlPartPath.getMyAccountInfoPath;
	// Every call creates a fresh entity and handler.
	executeRequest(getAsyncHttpClient(), URL, getRequestHeaders(),
		getRequestEntity(), getResponseHandler());
    }
    
    // the method which creates the post request entity
    protected HttpEntity getRequestEntity() {
	UrlEncodedFormEntity entity = null;
	try {
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    // The token alone forms the request body.
	    params.add(new BasicNameValuePair("authSign",JSONParser.getInstance().getToken(context)));
	    entity = new UrlEncodedFormEntity(params);
	} catch (UnsupportedEncodingException e) {
	    // The entity stays null and is posted anyway.
	    Log.e("ForgetGuesturePassWordIF", "cannot create String entity", e);
	}
	return entity;
    }

    // the method which creates the asynchronous response handler
    protected AsyncHttpResponseHandler getResponseHandler() {
	AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
	    @Override
	    public void onStart() {
	    }

	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		Log.d(LOG_TAG, "onSuccess");
		// Uses the platform default charset.
		String strResult = new String(response);
		JSONParser jsonParser = JSONParser.getInstance();
		int resultCode = jsonParser.ParserErrorCode(strResult);
		// The account object is parsed only when the code is SUCCESS.
		if(resultCode == NetWorkStatus.SUCCESS){
		    U_AccountDataProto.U_AccountData obj = jsonParser.ParseAccountData(strResult);

		    if (requestListener != null) {
			// The null test comes first here, but the outcomes match the other get requests: null
			// gives SUCCESS_HAVE_NOT_NEW_DATA with null.
			if (obj == null) {
			    requestListener.onFinish(
				    NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA,
				    null);
			} else {
			    requestListener.onFinish(
				    NetWorkStatus.SUCCESS_HAVE_NEW_DATA, obj);
			}
		    }
		}else if(resultCode == NetWorkStatus.TOKEN_ERROR){
		    // No onFinish follows, so listeners receive nothing for this reply.
		    showDialog(context);
		}else {
		    if (requestListener != null) {
			// Other server codes pass through unchanged with a null object.
			requestListener.onFinish(resultCode,
				null);
		    }
		}	    
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers,
		    byte[] errorResponse, Throwable e) {
		if (requestListener != null) {
		    // Transport failures collapse to ERROR.
		    requestListener.onFinish(NetWorkStatus.ERROR, null);
		}
	    }
	};
	return mHandler;
    }

    public void setRequestListener(GetMyAccountInfoRequestListener requestListener) {
	this.requestListener = requestListener;
    }

    /**
     * obj is non-null only when result is SUCCESS_HAVE_NEW_DATA.
     */
    public interface GetMyAccountInfoRequestListener {
	public void onFinish(int result, U_AccountDataProto.U_AccountData obj);
    }
}
