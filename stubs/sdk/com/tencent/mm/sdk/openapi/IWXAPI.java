package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's API handle, which can't be had here (see WXAPIFactory for
 * how the stand-in answers).
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Returns true when the request was handed over to WeChat. */
    boolean sendReq(SendMessageToWX.Req req);
}
