package com.blueware.agent.android.instrumentation;

import java.net.URLConnection;

/**
 * Stand-in for the OneAPM/Blueware agent's URLConnection wrapper, which can't be had here: hands
 * back the connection it is given, unwrapped.
 */
public class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
