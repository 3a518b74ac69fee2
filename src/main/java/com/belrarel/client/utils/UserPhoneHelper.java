/*
 * Reports client details such as channel, client type, carrier, network type, Wi-Fi IP, IMEI and
 * version name, each cached in a static field. Every getter returns the cached value when it is
 * set and otherwise asks the system or Util and stores the answer. An empty or zero result does
 * not count as cached, so that lookup runs again on the next call. Nothing shown resets these
 * fields, so a value, once cached, stays for the life of the process.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class UserPhoneHelper {
    private static int us;
    private static String operator;
    private static String netWork;
    private static String locationIP = "";
    private static String imei;
    private static String versionName;

    /**
     * 0 means not yet loaded; if Util.getChanel returns 0 it is asked again on every call.
     */
    public static String getUs(Context con) {
        if (us == 0) {
            us = Util.getChanel(con);
        }
        return String.valueOf(us);
    }

    /**
     * Always returns the constant 3.
     */
    public static int getclientType() {
        return 3;
    }

    /**
     * 获取运营商
     *
     * @param context
     * @return 中国移动、中国联通、中国电信
     */
    public static String getOperators(Context context) {
        if (!TextUtils.isEmpty(operator)) {
            return operator;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String providersName = "";
        // The IMSI begins with the mobile country and network codes; only the four prefixes below
        // are mapped, and a null or other IMSI yields an empty string that is not cached.
        String Imsi = telephonyManager.getSubscriberId();
        if (Imsi != null) {
            if (Imsi.startsWith("46000") || Imsi.startsWith("46002")) {
                providersName = "中国移动";
            } else if (Imsi.startsWith("46001")) {
                providersName = "中国联通";
            } else if (Imsi.startsWith("46003")) {
                providersName = "中国电信";
            }
        }
        operator = providersName;
        return operator;
    }

    public static String getNetworkType(Context context) {
        if (!TextUtils.isEmpty(netWork)) {
            return netWork;
        }
        // With no active or connected network the field is left as it was and returned, null if
        // never set.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // Types other than Wi-Fi and mobile leave the field unchanged.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWork = "WIFI";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String mStrSubTypeName = networkInfo.getSubtypeName();
                int networkType = networkInfo.getSubtype();
                // Maps the mobile subtype to a generation, e.g. EDGE gives 2G, HSPA gives 3G and
                // LTE gives 4G.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netWork = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netWork = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netWork = "4G";
                        break;
                    // Unlisted subtypes count as 3G when their name is TD-SCDMA, WCDMA or CDMA2000
                    // in any case; otherwise the raw subtype name is stored.
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if ("TD-SCDMA".equalsIgnoreCase(mStrSubTypeName) || "WCDMA".equalsIgnoreCase(mStrSubTypeName) || "CDMA2000".equalsIgnoreCase(mStrSubTypeName)) {
                            netWork = "3G";
                        } else {
                            netWork = mStrSubTypeName;
                        }
                        break;
                }
            }
        }
        return netWork;
    }

    public static String getLocalIpAddress(Context context) {
        if (!TextUtils.isEmpty(locationIP)) {
            return locationIP;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        locationIP = String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff), (i >> 16 & 0xff), (i >> 24 & 0xff));
        return locationIP;
    }

    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // Caches whatever Util.getIMEI returns; an empty result is fetched again next time.
        imei = Util.getIMEI(context);
        return imei;
    }

    public static String getVersionCode() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        // Caches and returns the value of Util.getVersionName().
        versionName = Util.getVersionName();
        return versionName;
    }
}
