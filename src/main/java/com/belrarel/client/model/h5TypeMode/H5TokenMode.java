/*
 * Fetches an H5 token from C8000/M8012, writes it as an appToken cookie on the root of the model's
 * detail URL, then loads that URL in the web view. The cookie is always written before the load
 * call, so the page can read it on its first request. Without a model or detail URL, the default
 * address is loaded and no cookie is set.
 */
package com.belrarel.client.model.h5TypeMode;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.H5M8012Response;
import com.gartario.libs.xutil.XLog;

import org.json.JSONObject;

/**
 * H5 TOKEN
 *
 */
public class H5TokenMode extends InterfaceH5TypeMode {

    /**
     * Source of the detail URL; may be null, which onHttpSuccess handles by using the default
     * address.
     */
    BelrarelPublicModel mModel;

    public H5TokenMode(BaseActivity activity, BelrarelPublicModel mode) {
        super(activity, "C8000/M8012");
        mModel = mode;
    }

    @Override
    protected void onHttpSuccess(JSONObject json) {
        H5M8012Response h5token = new H5M8012Response(context);
        h5token.parse(json);
        // msgCode is not checked here, so the cookie is written with whatever h5token the parse
        // produced.
        if (mModel != null && !TextUtils.isEmpty(mModel.getDetailUrl())) {
            syncCookie(context, mModel.getDetailUrl(), h5token.h5token);
            callBackIml.loadWebViewUrl(mModel.getDetailUrl());
        } else {
            callBackIml.loadWebViewUrl("http://www.lender.example");
        }
    }

    /**
     * Replaces every stored cookie with a single appToken cookie for the URL's domain root; any
     * exception is only logged, so the caller still goes on to load the page.
     */
    private void syncCookie(Context context, String url, String tokenString) {
        try {
            XLog.d("Nat: webView.syncCookie.url", url);
            // CookieSyncManager.getInstance throws unless createInstance has been called first,
            // which the sync step below relies on.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clears all cookies from every site, not just this domain, before the token is set.
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                // cookie values hold the token, so only their presence is logged
                XLog.d("Nat: webView.syncCookieOutter.oldCookie", "present");
            }
            String cookieValue = "";
            // String.format turns a null token into the literal text appToken=null rather than
            // failing.
            cookieValue += "" + String.format("appToken=%s", tokenString);
            // The cookie is set and read back on the scheme-and-host root from getDomain, so it
            // applies to every path on that host.
            cookieManager.setCookie(getDomain(url), cookieValue);
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(getDomain(url));
            if (newCookie != null) {
                XLog.d("Nat: webView.syncCookie.newCookie", "present");
            }
        } catch (Exception e) {
            XLog.e("Nat: webView.syncCookie failed", e);
        }
    }

    private String getDomain(String url) {
        String result = url;
        String[] splitList = url.split("/");
        if (splitList.length >= 3) {
            if (url.startsWith("http://")) {
                result = "http://" + splitList[2] + "/";
            } else {
                result = "https://" + splitList[2] + "/";
            }
        }
        return result;
    }
}
