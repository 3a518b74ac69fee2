package com.belrarel.client.model.h5TypeMode;

import android.content.Context;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * One kind of H5 page content: the endpoint that gives the page (an address or inline html) and
 * how its reply is read. H5BaseActivity picks the mode by page type, hands it the request
 * parameters and itself as the callback, then calls requestHttp.
 */
public abstract class InterfaceH5TypeMode {

	protected Context context;
	protected HttpCallBackIml callBackIml;
	private String url;
	private ReqParam param;

	public InterfaceH5TypeMode(BaseActivity activity, String url) {
		this.context = activity;
		this.url = url;
	}

	public void loadParam(ReqParam param, HttpCallBackIml callBackIml) {
		this.param = param;
		this.callBackIml = callBackIml;
	}

	/**
	 * Posts the parameters to the mode's endpoint; a network failure is reported as loadError().
	 */
	public void requestHttp() {
		if (param == null) {
			param = new ReqParam(context);
		}
		HttpClientUtils.post(context, url, param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				onHttpSuccess(json);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (callBackIml != null) {
					callBackIml.loadError();
				}
			}
		});
	}

	/**
	 * Reads the reply and tells callBackIml what to load.
	 */
	protected abstract void onHttpSuccess(JSONObject json);
}
