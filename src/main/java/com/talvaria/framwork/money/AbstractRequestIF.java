/*
 * Base for the money request classes: each instance keeps a Context and its own AsyncHttpClient,
 * and subclasses build a form entity and a response handler and pass both to executeRequest, which
 * sends them as an asynchronous POST. It also hashes passwords as hex SHA-1, salted with getKey
 * and then Base64-encoded, and can open MyAlertDialog as a new-task activity.
 */
package com.talvaria.framwork.money;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.talvaria.customwidget.MyAlertDialog;
import com.talvaria.framwork.http.AsyncHttpClient;
import com.talvaria.framwork.http.AsyncHttpResponseHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public abstract class AbstractRequestIF {
	/**
	 * Used for posting, for launching the dialog and for subclass token lookups, and held for the
	 * object's whole life, so a singleton subclass keeps the first context it was given.
	 */
	protected Context context = null;
	private AsyncHttpClient asyncHttpClient = null;
	private static final String KEY = "talvaria";
	
	public AbstractRequestIF(Context context) {
		super();
		this.context = context;
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
	}

	protected AsyncHttpClient getAsyncHttpClient() {
		return asyncHttpClient;
	}

	// the method which executes the async post request
	protected void executeRequest(AsyncHttpClient client, String URL,
			Header[] headers, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler) {
		// Returns before any reply arrives; the outcome comes only through the handler's onSuccess
		// or onFailure callbacks.
		client.post(context, URL, headers, entity, null, responseHandler);
	}

	/**
	 * Returns an empty array, so no request carries extra headers; an entry added here would reach
	 * every subclass request.
	 */
	protected Header[] getRequestHeaders() {
		List<Header> headerList = new ArrayList<Header>();
		return headerList.toArray(new Header[headerList.size()]);
	}
	
	/**
	 * 加密密码位SHA1方式加密
	 */
	protected String SHA1(String decript) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform default charset.
			digest.update(decript.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// 字节数组转换为 十六进制 数
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking turns the signed byte into 0..255, so byte -1 becomes 255 and then "ff".
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
				// A value such as 0x0a gives "a", so a leading zero keeps two characters per byte
				// and yields 40 hex characters for the 20-byte digest.
				if (shaHex.length() < 2) {
					hexString.append(0);
				}
				hexString.append(shaHex);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when SHA-1 is unavailable.
		return "";
	}
	
	/**
	 * 将密码加密后使用Base64重新编码
	 */
	protected String passwordEncode(String password) {
		String result = "";
		try {
			// The key is prefixed to the 40-character hex hash of the password, and that string is
			// hashed again; the resulting hex text, not raw digest bytes, is Base64-encoded
			// without line breaks. Any exception leaves the empty result.
			result = Base64.encodeToString(SHA1(getKey() + SHA1(password))
					.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {

		}
		return result;
	}
	
	
	
	protected String getKey(){
		return KEY;
	}
	
	protected void showDialog(Context context) {
		Intent intent = new Intent(context, MyAlertDialog.class);
		// NEW_TASK lets startActivity run from a non-Activity context such as the stored one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
	}
}
