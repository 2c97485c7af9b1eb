/*
 * Encrypts a byte array with an RSA public key supplied as Base64-encoded X.509 key data.
 */
package com.melnetec.plugin.certification.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用网关的 RSA 公钥（Base64 编码的 X.509）加密。
 */
public class RsaEncryptor {

	public static byte[] encrypt(byte[] data, String publicKey) throws Exception {
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 padding uses 11 bytes, so a 1024-bit key accepts at most 117 bytes of input;
		// longer data makes doFinal throw.
		return cipher.doFinal(data);
	}
}
