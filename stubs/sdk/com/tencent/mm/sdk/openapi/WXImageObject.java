package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's image payload, which can't be had here: carries the image
 * path.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public WXImageObject() {
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
