package com.gartario.libs.http;

/**
 * Stands in for the repackaged android-async-http Base64: hands on to loopj's.
 */
public class Base64 {

	private Base64() {
	}

	public static byte[] decode(String str, int flags) {
		return com.loopj.android.http.Base64.decode(str, flags);
	}
}
