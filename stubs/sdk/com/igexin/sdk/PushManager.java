package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which can't be had here: accepts the calls and does nothing.
 * Push is never on and no alias is ever bound.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean isPushTurnedOn(Context context) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
