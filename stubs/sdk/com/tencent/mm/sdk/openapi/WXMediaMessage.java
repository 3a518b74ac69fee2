package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's shared message, which can't be had here: carries the fields
 * the app fills.
 */
public class WXMediaMessage {

    /** What a message carries: a web page or an image. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
