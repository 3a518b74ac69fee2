package com.gartario.libs.http;

/**
 * Stands in for the repackaged android-async-http AsyncHttpClient: loopj's client, which takes the
 * AsyncHttpResponseHandler and RequestParams of this package.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
