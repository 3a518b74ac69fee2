package com.gartario.libs.http;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Stands in for the handler type of the repackaged android-async-http: any handler the client
 * accepts. JsonHttpResponseHandler is the one the app uses.
 */
public interface AsyncHttpResponseHandler extends ResponseHandlerInterface {
}
