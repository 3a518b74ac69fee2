package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK, which can't be had here: accepts the calls and does nothing. With no
 * push service to answer, an alias callback is never called.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
