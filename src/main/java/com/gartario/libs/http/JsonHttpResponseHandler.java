package com.gartario.libs.http;

/**
 * Stands in for the repackaged android-async-http JsonHttpResponseHandler: it is loopj's, so the
 * app's onSuccess/onFailure overrides (org.apache.http.Header[], org.json) are the ones called, on
 * the Looper of the thread that built the handler.
 */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler
		implements AsyncHttpResponseHandler {
}
