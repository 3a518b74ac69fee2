package com.growingio.android.sdk.b;

/**
 * Stand-in for a GrowingIO analytics SDK request type (used by com.growingio.android.sdk.a.h),
 * which can't be had here: carries nothing.
 */
public class o {
}
