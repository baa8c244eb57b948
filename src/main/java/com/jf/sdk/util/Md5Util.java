/*
 * Computes MD5 digests of strings and renders them as 32 lowercase hex characters through the
 * HEX_DIGITS table; any exception leaves an empty string as the result.
 */
package com.jf.sdk.util;

import java.security.MessageDigest;
import java.util.Locale;

public class Md5Util {

	
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	public static String md5(String plainText) {
		String md5Text = "";
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes the bytes of
			// that encoding.
			md.update(plainText.getBytes());
			md5Text = toHex(md.digest());
		} catch (Exception e) {

		}
		return md5Text;
	}
	public static String md5LowerCase(String plainText) {
		String md5Text = "";
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			md5Text = toHex(md.digest()).toLowerCase(Locale.getDefault());
		} catch (Exception e) {

		}
		return md5Text;
	}
	private static String toHex(byte[] bytes) throws Exception {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Each byte becomes two characters, high nibble first: 0xAF gives "af".
			builder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
			builder.append(HEX_DIGITS[(bytes[i] & 0xf)]);
		}

		return builder.toString();
	}
}
