/*
 * AES helper with one instance per process holding the current key. setKey must run before getKey,
 * encrypt or decrypt, and every caller shares whatever key was set last.
 */
package com.melnetec.plugin.certification.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求数据的 AES 加解密。setKey 由 32 位十六进制种子得出 128 位密钥，getKey 以十六进制字符串
 * 给出该密钥（HttpUtil 再用 RSA 加密后放入 tm）。密文以 Base64 传输。
 * decrypt 遇到不是密文的内容会抛出异常，由调用方保留原文。
 */
public class AesHelper {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static AesHelper instance;

	private byte[] key;

	private AesHelper() {
	}

	public static synchronized AesHelper getInstance() {
		if (instance == null) {
			instance = new AesHelper();
		}
		return instance;
	}

	public void setKey(String seed) {
		// Each pair of hex digits becomes one byte, so "0aff" gives {0x0a, (byte) 0xff}. An
		// odd-length seed drops its last digit, and a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[seed.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(seed.substring(i * 2, i * 2 + 2), 16);
		}
		key = bytes;
	}

	public String getKey() {
		StringBuilder sb = new StringBuilder(key.length * 2);
		for (byte b : key) {
			// Masking with 0xff turns a negative byte such as -1 into 255, so it prints as "ff"
			// rather than a sign-extended value.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String encrypt(byte[] src) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			// NO_WRAP keeps the Base64 text on a single line.
			return Base64.encodeToString(cipher.doFinal(src), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("encrypt failed", e);
		}
	}

	public String decrypt(String src) {
		// android.util.Base64 跳过非法字符，所以先确认是 Base64 文本，明文（如 JSON）直接抛出
		if (!src.matches("[A-Za-z0-9+/=\\s]+")) {
			throw new IllegalArgumentException("not cipher text");
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			// The decrypted bytes are read as UTF-8.
			return new String(cipher.doFinal(Base64.decode(src, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException("decrypt failed", e);
		}
	}
}
