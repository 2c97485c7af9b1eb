/*
 * Sends form POST requests through one shared HttpClient and routes each reply to a response
 * handler. postEncrypted and postPlain take a URL whose query string is the payload. When
 * requireParams is set and the query is non-empty, they append common app parameters, AES-encrypt
 * the result under a fresh random seed, RSA-encrypt the AES key into the tm field, and give the
 * seed to the handler so decodeWithKey can decrypt the reply. postEncrypted uses ResponseHandler,
 * which also logs timings; postPlain uses SimpleResponseHandler, which also checks respCode.
 */
package com.melnetec.plugin.certification.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import com.melnetec.plugin.certification.http.HttpClient;
import com.melnetec.plugin.certification.http.RequestParams;
import com.melnetec.plugin.certification.utils.AesHelper;
import com.melnetec.plugin.certification.utils.CommonUtils;
import com.melnetec.plugin.certification.utils.Logger;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.utils.RsaEncryptor;
import com.melnetec.plugin.certification.views.UcfToast;

import java.security.SecureRandom;

public class HttpUtil {

	/**
	 * Created lazily in getInstance; HttpUtil has no instance fields, so it holds no per-request
	 * state.
	 */
	private static HttpUtil instance;

	/**
	 * Both post methods send through this one client, and cancelAll acts on this same client.
	 */
	public static HttpClient httpClient = new HttpClient();

	/**
	 * Source of the random bytes for each request's AES seed in newSeed.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	private HttpUtil() {
	}

	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/**
	 * Called by the response handlers with the seed that encryptParams returned as arr[0]; the key
	 * is set on the AesHelper right before decrypt because the key is supplied per call rather
	 * than stored here.
	 */
	final String decodeWithKey(String key, String obj) {
		AesHelper hr = AesHelper.getInstance();
		hr.setKey(key);
		return hr.decrypt(obj);
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only when a ConnectivityManager exists and reports an active network that
		// is available; both false cases already show the vp_no_connection toast.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			UcfToast
					.makeText(context,
							context.getString(ResourceHelper.getStringId(context, "vp_no_connection")),
							Toast.LENGTH_SHORT).show();
			return false;
		} else {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni == null || !ni.isAvailable()) {
				UcfToast
						.makeText(context,
								context.getString(ResourceHelper.getStringId(context, "vp_no_connection")),
								Toast.LENGTH_SHORT).show();
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Returns {seed, the key reported by getKey() after setKey(seed), AES ciphertext of src}; the
	 * caller keeps the seed for decoding the reply and RSA-encrypts the key.
	 */
	private String[] encryptParams(String src) {
		String[] arr = new String[3];
		AesHelper hr = AesHelper.getInstance();
		String seed = newSeed();
		hr.setKey(seed);
		String key = hr.getKey();
		arr[0] = seed;
		arr[1] = key;
		arr[2] = hr.encrypt(src.getBytes());
		return arr;
	}

	/**
	 * Builds a 32-character lowercase hex string from 16 random bytes; b & 0xff turns a negative
	 * byte such as -1 into 255, printed "ff", while 10 prints as "0a".
	 */
	private static String newSeed() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public <T> boolean postEncrypted(final Context context, final String urlStr, boolean requireParams,
			final ModelCallback callback, final Class<T> classType, final boolean isJson,
			final boolean isModel) {
		Logger.log("HttpUtil", "-------------post--------------------");
		boolean flag = false;
		// Without a network the method returns false, nothing is sent and no callback fires.
		if (!isNetworkAvailable(context)) {
			return flag;
		}
		Logger.log("HttpUtil", "url->" + urlStr);

		String params = "";
		// Splits at the first '?': "/api/x?a=1&b=2" gives url "/api/x" and params "a=1&b=2";
		// without a '?' the whole string is the URL and params stays empty.
		int ind = urlStr.indexOf("?");
		String url = urlStr;
		if (ind > -1) {
			url = urlStr.substring(0, ind);
			params = urlStr.substring(ind + 1, urlStr.length());
		}
		String tm = "";
		String key = "";
		long startPostTime = System.currentTimeMillis();
		// Encryption happens only with a non-empty query and requireParams; otherwise data carries
		// the raw query string and tm stays empty.
		if (!"".equals(params) && requireParams) {
			Logger.log("HttpUtil", "src data->" + params);

			String appParams = CommonUtils.getCommonParams(context);
			// The common app parameters are appended after the caller's own, joined with '&'.
			params += "&" + appParams;

			String[] arr = encryptParams(params);
			if (arr.length > 1) {
				// The seed, not the encrypted key, is what the response handler needs to decrypt
				// the reply.
				key = arr[0];
				params = arr[2];
				Logger.log("HttpUtil", "encode data->" + params);

				try {
					// The AES key is RSA-encrypted with the embedded key string and Base64-encoded
					// without padding into tm; if that throws, tm stays empty while data is still
					// AES-encrypted.
					byte[] rsaKey = RsaEncryptor
							.encrypt(
									arr[1].getBytes(),
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk1OIBhm7gtG/CQGmvy92ol4Xi15ywx8NLDFgb3jdlVSvaZNpET1a6TivpE+ld4YUPDX1x8Khq2hO5GFDSYu4qTfI1HCk02pszguJ8/tz4cN8QYGM6dT/J5DTEIRjkDlOMo/EI5lYfB1C1v+EBC6pPXMUmGc2nWhbZ0W4ySJGMBQIDAQAB");
					tm = new String(Base64.encode(rsaKey, Base64.NO_PADDING));
				} catch (Exception e) {
					tm = "";
					e.printStackTrace();
				}
			}
		}
		// Taken after encryption; ResponseHandler measures the wait for the reply from this time.
		long endPostAesTime = System.currentTimeMillis();
		Logger.log("post elapse", "aes elapse time is: " + (endPostAesTime - startPostTime));
		RequestParams para = new RequestParams();
		para.put("ver", "1.0");
		para.put("tm", tm);
		para.put("data", params);

		Logger.log("HttpUtil", "data-->" + params);
		Logger.log("HttpUtil", "ver-->" + "1.0");
		Logger.log("HttpUtil", "tm-->" + tm);

		// The reply arrives later through ResponseHandler, so returning true only means the
		// request was handed to the client; requireParams also serves as the handler's decrypt
		// flag.
		httpClient.post(context, url, para, new ResponseHandler(this, endPostAesTime, requireParams, key, isModel,
				classType, callback, isJson, context));
		Logger.log("HttpUtil", "-------------post end --------------------");
		flag = true;
		return flag;
	}

	public void cancelAll() {
		httpClient.cancelRequests(true);
	}

	/**
	 * json发送方法
	 */
	public <T> boolean postPlain(final Context context, final String urlStr, boolean requireParams,
			final ModelCallback callback, final Class<T> classType, final boolean isJson,
			final boolean isModel) {
		Logger.log("HttpUtil", "-------------post--------------------");
		boolean flag = false;
		if (!isNetworkAvailable(context)) {
			return flag;
		}
		Logger.log("HttpUtil", "url->" + urlStr);

		String params = "";
		int ind = urlStr.indexOf("?");
		String url = urlStr;
		if (ind > -1) {
			url = urlStr.substring(0, ind);
			params = urlStr.substring(ind + 1, urlStr.length());
		}
		String tm = "";
		String key = "";
		long startPostTime = System.currentTimeMillis();
		if (!"".equals(params) && requireParams) {
			Logger.log("HttpUtil", "src data->" + params);

			String appParams = CommonUtils.getCommonParams(context);
			params += "&" + appParams;

			String[] arr = encryptParams(params);
			if (arr.length > 1) {
				key = arr[0];
				params = arr[2];
				Logger.log("HttpUtil", "encode data->" + params);

				try {
					byte[] rsaKey = RsaEncryptor
							.encrypt(
									arr[1].getBytes(),
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk1OIBhm7gtG/CQGmvy92ol4Xi15ywx8NLDFgb3jdlVSvaZNpET1a6TivpE+ld4YUPDX1x8Khq2hO5GFDSYu4qTfI1HCk02pszguJ8/tz4cN8QYGM6dT/J5DTEIRjkDlOMo/EI5lYfB1C1v+EBC6pPXMUmGc2nWhbZ0W4ySJGMBQIDAQAB");
					tm = new String(Base64.encode(rsaKey, Base64.NO_PADDING));
				} catch (Exception e) {
					tm = "";
					e.printStackTrace();
				}
			}
		}
		long endPostAesTime = System.currentTimeMillis();
		Logger.log("post elapse", "aes elapse time is: " + (endPostAesTime - startPostTime));
		RequestParams para = new RequestParams();
		para.put("ver", "1.0");
		para.put("tm", tm);
		para.put("data", params);

		Logger.log("HttpUtil", "data-->" + params);
		Logger.log("HttpUtil", "ver-->" + "1.0");
		Logger.log("HttpUtil", "tm-->" + tm);

		// Request building here matches postEncrypted; only the handler differs:
		// SimpleResponseHandler logs no timings and treats a reply as successful only when both
		// respCode and status are "0" or "00".
		httpClient.post(context, url, para, new SimpleResponseHandler(this, requireParams, key, isModel,
				classType, callback, isJson, context));
		Logger.log("HttpUtil", "-------------post end --------------------");
		flag = true;
		return flag;
	}

}
