/*
 * Compares doubles and floats exactly by converting them to BigDecimal, so compare is true only
 * for numerically equal values, with no tolerance.
 */
package com.belrarel.client.utils;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * 比较两个double的大小
     */
    public static int compareD1AndD2(double d1, double d2) {
        // valueOf uses the double's shortest decimal string and compareTo ignores scale. So -0.0
        // equals 0.0, while 0.1 + 0.2 against 0.3 returns 1. NaN or infinity throws
        // NumberFormatException.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(d1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(d2);
        return bigDecimal1.compareTo(bigDecimal2);
    }

    public static int compareF1AndF2(float f1, float f2) {
        // BigDecimal has no float overload, so both floats widen to double first.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(f1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(f2);
        return bigDecimal1.compareTo(bigDecimal2);
    }

    /**
     * 比较double来判断是否相等
     */
    public static boolean compare(double d1, double d2) {
        return compareD1AndD2(d1, d2) == 0;
    }

    public static boolean compare(float d1, float d2) {
        int result = compareF1AndF2(d1, d2);
        return result == 0;
    }
}
