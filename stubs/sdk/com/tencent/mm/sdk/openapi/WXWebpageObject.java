package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's web-page payload, which can't be had here: carries the URL.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
