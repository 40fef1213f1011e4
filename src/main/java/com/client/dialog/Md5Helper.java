/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns the 16-byte
 * digest as 32 lowercase hex characters, or null when hashing throws.
 */
package com.client.dialog;

import java.security.MessageDigest;

public class Md5Helper {
	public static String getMD5( String text ) {		    
		   char[] HEX_DIGITS = {   
				      '0', '1', '2', '3', '4', '5', '6', '7',   
				      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };   
				  
		   try {   
		    MessageDigest mdInst = MessageDigest.getInstance("MD5");   
		    mdInst.update(text.getBytes());   
		    byte[] md = mdInst.digest();   
		    int j = md.length;   
		    char[] str = new char[j * 2];   
		    int k = 0;   
		    for (int i = 0; i < j; i++) {   
		     byte byte0 = md[i];   
		     // The byte is sign-extended to int, so the mask after the shift keeps only its high
		     // nibble; for example, byte 0xA3 gives 'a' then '3'.
		     str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];   
		     str[k++] = HEX_DIGITS[byte0 & 0xf];   
		    }   
		    return new String(str);   
		   } catch (Exception e) {   
		    e.printStackTrace();   
		    
		   }   
		   return null;   
		  }   
}
