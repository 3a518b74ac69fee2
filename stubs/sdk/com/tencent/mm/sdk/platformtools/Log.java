package com.tencent.mm.sdk.platformtools;

/**
 * Stand-in for the WeChat open SDK's log helper, which can't be had here: writes to the Android
 * log.
 */
public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
