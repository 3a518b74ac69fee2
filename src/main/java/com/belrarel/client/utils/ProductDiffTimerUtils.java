package com.belrarel.client.utils;

/**
 * The server and the phone keep different clocks; open times come in server time.
 */
public class ProductDiffTimerUtils {

    /**
     * How far the server clock is ahead of the phone clock (negative when behind).
     */
    public static long diffOfServiceTimeAndPhoneTime(long serverTime, long phoneTime) {
        return serverTime - phoneTime;
    }

    /**
     * Whether the product has opened: its open time, moved onto the phone clock, has passed.
     */
    public static boolean itHasAlreadyBeanStarted(long openTime, long serverTime, long phoneTime) {
        return openTime - diffOfServiceTimeAndPhoneTime(serverTime, phoneTime) <= phoneTime;
    }
}
