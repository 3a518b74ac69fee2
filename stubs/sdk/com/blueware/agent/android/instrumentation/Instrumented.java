package com.blueware.agent.android.instrumentation;

/**
 * Stand-in for the OneAPM/Blueware agent's marker for instrumented code, which can't be had
 * here: a plain marker annotation.
 */
public @interface Instrumented {
}
