package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's share request, which can't be had here: carries the fields
 * the app fills.
 */
public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {
        /** Chat with a friend. */
        public static final int WXSceneSession = 0;
        /** Moments. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
