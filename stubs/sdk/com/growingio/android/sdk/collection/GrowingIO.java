/*
 * startWithConfiguration ignores both arguments and, unlike the SDK, starts no tracking.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for the GrowingIO analytics SDK, which can't be had here: accepts the calls and does
 * nothing.
 */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        return this;
    }

    public GrowingIO setCS2(String key, String value) {
        return this;
    }

    public GrowingIO setCS3(String key, String value) {
        return this;
    }

    public GrowingIO setCS4(String key, String value) {
        return this;
    }

    public GrowingIO setCS5(String key, String value) {
        return this;
    }
}
