package com.growingio.android.sdk.collection;

/**
 * Stand-in for the GrowingIO analytics SDK's start-up options, which can't be had here: accepts
 * the calls and keeps nothing.
 */
public class Configuration {

    public Configuration() {
    }

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
