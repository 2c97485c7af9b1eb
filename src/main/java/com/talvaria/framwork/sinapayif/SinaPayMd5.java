/*
 * Hashes text with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.talvaria.framwork.sinapayif;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SinaPayMd5 {
	
	public String str;
	
	/**
	 * 生成md5摘要码
	 */
	public static String md5s(String text){
    	MessageDigest msgDigest = null;  
    	String result = "";
        try {  
            msgDigest = MessageDigest.getInstance("MD5");  
	    	// getBytes uses the platform's default charset, so the digest depends on it.
	    	msgDigest.update(text.getBytes());  
	    	byte[] digest = msgDigest.digest();  
	    	
	    	StringBuffer hexString = new StringBuffer("");  
	    	
	    	for(int i = 0; i < digest.length; i++){  
	    		int readByte = digest[i];  
	    	
	    		// Bytes are signed, so -1 becomes 255 and prints "ff"; values below 16 get a
	    		// leading zero, 10 giving "0a", keeping the result at 32 characters.
	    		if(readByte < 0){readByte += 256;}  
	    		if(readByte < 16){hexString.append("0");}  
	    	
	    		hexString.append(Integer.toHexString(readByte));  
	    	}  
    	    
	    	result = hexString.toString();  
	    	return result;
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
        }
		// Reached only when MD5 is unavailable, returning the empty string.
		return result;
	}
	

}
