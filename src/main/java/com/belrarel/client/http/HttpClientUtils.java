/*
 * Wraps one shared async HTTP client so callers pass a relative path, and the base address is
 * resolved for each request from the app's stored server environment. The get and form-param post
 * methods forward straight to the client. The ReqParam overloads turn the object into a UTF-8 JSON
 * body with fastjson and log the URL and body. Base resolution also writes the chosen base back
 * into the stored server address, so later calls see it.
 */
package com.belrarel.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.AppData;
import com.gartario.libs.http.AsyncHttpClient;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.RequestParams;
import com.gartario.libs.xutil.XLog;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class HttpClientUtils {

	/**
	 * One client instance serves every static method, so cancelRequests reaches requests sent with
	 * a Context through any method here.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	public static final int ENV_PRODUCT = 1;// 生产环境
	private static final int ENV_TEST = 2;// 测试环境
	private static final int ENV_CUSTOM = 5;// 用户设置地址

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Sends with a null Context; the overload below is the one that ties the request to the
	 * caller's Context.
	 */
	public static void post(String url, ReqParam param,
			AsyncHttpResponseHandler responseHandler) {
		try {
			client.post(null, getAbsoluteUrl(url), new StringEntity(
					JSON.toJSONString(param), "UTF-8"), "application/json",
					responseHandler);
			// Calling getAbsoluteUrl again reruns the environment check and the write-back just
			// for logging.
			XLog.i("request", getAbsoluteUrl(url) + "\n\r" + JSON.toJSONString(param));
		} catch (UnsupportedEncodingException e) {
			XLog.eTag("client request error", e);
		}
	}

	public static void post(Context c, String url, ReqParam param,
			AsyncHttpResponseHandler responseHandler) {
		// With a null Context the request is skipped and the handler is never called.
		if(c!=null){
			try {
				client.post(c, getAbsoluteUrl(url), new StringEntity(
						JSON.toJSONString(param), "UTF-8"),
						"application/json", responseHandler);
				XLog.i("request_url", getAbsoluteUrl(url));
				XLog.i("request", JSON.toJSONString(param));
			} catch (UnsupportedEncodingException e) {
				XLog.eTag("client request error", e);
			}
		}		
	}

	public static void cancelRequests(Context context) {
		client.cancelRequests(context, true);
	}

	/**
	 * The url is used as given, with no base added, so it must already be absolute.
	 */
	public static void deleteRequest(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		client.delete(context, url, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		String url = null;
		try {
			// Example: environment 2 with a non-empty stored address becomes 5 and uses that
			// address. Because the base is written back below, after one test-environment call the
			// stored address is non-empty, so later non-production calls take the custom branch.
			int eniType = AppData.serverEnv.get();
			if (eniType != ENV_PRODUCT
					&& !TextUtils.isEmpty(AppData.mServerAddr.get())) {
				eniType = ENV_CUSTOM;
			}
			if (eniType == ENV_PRODUCT) {// 生产环境
				url = "http://v2.api.example/";
			} else if (eniType == ENV_TEST) {// 测试环境
				url = "http://10.10.133.188/";
			} else if (eniType == ENV_CUSTOM) {// 用户设置地址
				url = AppData.mServerAddr.get();
			} else {
				url = "http://v2.api.example/";
				XLog.e("error, env is ", eniType);
			}
		} catch (Exception e) {
			XLog.e(e);
			url = "http://v2.api.example/";
			return url + relativeUrl;
		}

		AppData.mServerAddr.set(url);
		return url + relativeUrl;
	}
}
