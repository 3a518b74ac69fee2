package com.blueware.agent.android.api.v2;

/**
 * Stand-in for the OneAPM/Blueware agent's marker for traced classes, which can't be had here:
 * an empty interface.
 */
public interface TraceFieldInterface {
}
