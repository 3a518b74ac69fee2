package com.growingio.android.sdk.instrumentation;

/**
 * Stand-in for the GrowingIO analytics SDK's marker for instrumented code, which can't be had
 * here: a plain marker annotation.
 */
public @interface Instrumented {
}
