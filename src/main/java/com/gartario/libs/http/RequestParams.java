package com.gartario.libs.http;

/**
 * Stands in for the repackaged android-async-http RequestParams: loopj's.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
