package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK, which can't be had here: accepts the calls and does nothing. With no
 * push service to answer, an alias callback is never called.
 */
public class JPushInterface {

    /** Action of the broadcast by which the SDK hands a custom (pass-through) message to the app. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Extra of that broadcast holding the message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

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
