package com.growingio.android.sdk.a;

import android.util.Pair;

/**
 * Stand-in for the GrowingIO analytics SDK's HTTP helper (used by com.growingio.android.sdk.a.h),
 * which can't be had here: sends nothing and answers every request with status 0 and an empty
 * body.
 */
public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Pair<Integer, byte[]> a(String url, String method, byte[] body) {
        return new Pair<Integer, byte[]>(0, new byte[0]);
    }
}
