/*
 * requestCharge takes a context and a response handler and returns without using either.
 */
package com.belrarel.client.utils;

import android.content.Context;

import com.gartario.libs.http.JsonHttpResponseHandler;

public class HttpHelperProxy {
	
	
	public void requestCharge(final Context mContext, final JsonHttpResponseHandler jsonHttpResponseHandler) {
	}
}
