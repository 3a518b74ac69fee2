/*
 * Callback that H5 page modes use to report an error, pass page data, or request loading of a URL.
 */
package com.belrarel.client.model.h5TypeMode;

public interface HttpCallBackIml {

	void loadError();

	void loadError(String err);

	void loadDataWithBaseURL(String data);

	void loadWebViewUrl(String Url);

}
