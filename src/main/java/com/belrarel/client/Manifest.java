/*
 * Permission name constants under this app's package, gathered in one nested permission class.
 */
package com.belrarel.client;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.belrarel.client.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.belrarel.client.permission.MIPUSH_RECEIVE";

        public static final String client = "getui.permission.GetuiService.com.belrarel.client";
    }
}
