/*
 * Encrypts and decrypts strings with AES-128 in CBC mode. The key is the first 16 bytes of the
 * SHA-256 digest of the UTF-8 password. encrypt draws a fresh random 16-byte IV on each call, so
 * equal texts give different outputs. decrypt reads that IV back from the front of the decoded
 * bytes. Any exception is logged and returned as an empty string, as is empty input.
 */
package com.talvaria.util;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：以密码的SHA-256摘要前16字节为密钥，结果为Base64(随机IV + 密文)
 */
public class AESUtil {
	private static final String TAG = "AESUtil";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public static String encrypt(String text, String password) {
		if (text == null || text.equals("")) {
			return "";
		}
		try {
			// Example: a 5-byte text pads to one 16-byte block, so result holds 32 bytes and the
			// Base64 string has 44 characters; a 16-byte text gains a whole extra padding block.
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(password), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
			byte[] result = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, result, 0, iv.length);
			System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e(TAG, "encrypt", e);
			return "";
		}
	}

	/** 空串或无法解密的内容返回"" */
	public static String decrypt(String text, String password) {
		if (text == null || text.equals("")) {
			return "";
		}
		try {
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(password), new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "decrypt", e);
			return "";
		}
	}

	private static SecretKeySpec getKey(String password) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
