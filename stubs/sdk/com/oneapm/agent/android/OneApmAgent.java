package com.oneapm.agent.android;

import android.content.Context;

/**
 * Stand-in for the OneAPM performance-monitoring agent, which can't be had here: accepts the
 * calls and does nothing.
 */
public class OneApmAgent {

    private OneApmAgent() {
    }

    public static OneApmAgent init(Context context) {
        return new OneApmAgent();
    }

    public OneApmAgent setToken(String token) {
        return this;
    }

    public void start() {
    }
}
