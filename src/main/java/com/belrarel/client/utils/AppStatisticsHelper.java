/*
 * Records user-behaviour statistics locally and uploads them in batches. putEvent stamps an
 * AnyModeV2 record with network, operator, IP, times and user id, and saves it through
 * StatisticeManger. It then reads back the stored records and posts them when the page id is a key
 * point or their count passes a network-dependent limit. sendActionStatistics takes the batch out
 * of storage before posting and saves it back on failure. pageIds is static state shared by every
 * caller.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.belrarel.client.AppData;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.ActionStatistics;
import com.belrarel.client.protocol.BaseResponse;
import com.litesuits.orm.mode.AnyModeV2;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.calsario.StatisticeManger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AppStatisticsHelper {

    public static final String START_APP = "1";
    public static final String BACKGROUP = "1";
    public static final int MOBILE_POST_SIZE = 20;
    public static final int WIFI_POST_SIZE = 10;
    /**
     * Replaced wholesale by setPageIds; a null list turns key-point uploads off, leaving only the
     * count limit.
     */
    static List<String> pageIds = new ArrayList<String>();
    static final String USER_BEHAVIOR_DISPLAY = "1";
    static final String USER_BEHAVIOR_CLICK = "2";

    /**
     * The class lock orders putEvent calls, but sendActionStatistics and
     * startActivityPostAppStatistice run without it.
     */
    public static synchronized void putEvent(Context context, AnyModeV2 actionStatistics, long actionTime) {
        actionStatistics.setNetType(UserPhoneHelper.getNetworkType(context));
        actionStatistics.setOperator(UserPhoneHelper.getOperators(context));
        actionStatistics.setIp(UserPhoneHelper.getLocalIpAddress(context));
        long currentTime = System.currentTimeMillis();
        // An actionTime of 0 means now, so action and exit times match; otherwise the caller's
        // time becomes the action time while exit time is still now, so a page entered 150000 ms
        // earlier records a 150-second span.
        if (actionTime == 0) {
            actionStatistics.setActionTime(Util.formatDate(currentTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            actionStatistics.setActionTime(Util.formatDate(actionTime, "yyyy-MM-dd HH:mm:ss"));
        }

        actionStatistics.setExitTime(Util.formatDate(currentTime, "yyyy-MM-dd HH:mm:ss"));

        actionStatistics.setUserId(AppData.userId.get());

        StatisticeManger.getStatistice(context).saveActionStatistics(context, actionStatistics);

        ConnectivityManager mConnectivityManager = getConnectivityManager(context);
        // With no usable network the record stays only in local storage, to go out with a later
        // batch or startActivityPostAppStatistice.
        if (mConnectivityManager == null) {
            return;
        }
        int postSize = setPostSize(mConnectivityManager);
        List<ActionStatistics> tempArrayList = StatisticeManger.getStatistice(context).getActionStatisticsSize(context);
        if (tempArrayList == null) return;

        // The comparison is strict: on Wi-Fi 11 stored records trigger an upload and 10 do not; on
        // other networks it takes 21.
        if (isKeyPoint(actionStatistics.getPageId()) || tempArrayList.size() > postSize) {
            sendActionStatistics(context, tempArrayList);
        }
    }

    private static ConnectivityManager getConnectivityManager(Context mContext) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager.getActiveNetworkInfo() == null || !mConnectivityManager.getActiveNetworkInfo().isAvailable()) {
            return null;
        } else {
            return mConnectivityManager;
        }
    }

    /**
     * Any network type other than Wi-Fi, mobile or otherwise, gets the larger limit of 20; Wi-Fi
     * gets 10.
     */
    private static int setPostSize(ConnectivityManager mConnectivityManager) {
        int postSize;
        if (mConnectivityManager.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI) {
            postSize = AppStatisticsHelper.MOBILE_POST_SIZE;
            if (Build.VERSION.SDK_INT >= 18) {
            }
        } else {
            postSize = AppStatisticsHelper.WIFI_POST_SIZE;
        }
        return postSize;
    }

    /**
     * Stops at the first pageIds entry contained in actionNo; a null or empty list returns false,
     * and a null actionNo throws once there is an entry to test.
     */
    public static boolean isKeyPoint(String actionNo) {
        boolean isKey = false;
        if (pageIds != null) {
            for (String point : pageIds) {
                if (actionNo.contains(point)) {
                    isKey = true;
                    break;
                }
            }
        }
        return isKey;
    }

    public static void sendActionStatistics(final Context context, final List<ActionStatistics> tempArrayList) {
        // The batch leaves local storage before the request is sent; onFailure saves the same list
        // back, so a failed upload keeps the records for a later attempt.
        removeList(context, tempArrayList);
        ReqParam param = new ReqParam(context.getApplicationContext());
        param.put("list", tempArrayList);
        HttpClientUtils.post(context, "appStatistics/clickAction", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The parsed result is not checked, so any HTTP success sends the broadcast.
                BaseResponse baseResponse = new BaseResponse(context);
                baseResponse.parse(response);
                Intent slefBroad = new Intent();
                slefBroad.setAction("com.belrarel.client.pushmessagePost");
                context.sendBroadcast(slefBroad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorContent, Throwable t) {
                super.onFailure(statusCode, headers, errorContent, t);
                //还原数据到本地
                StatisticeManger.getStatistice(context).saveActionStatistics(context, tempArrayList);
            }
        });
    }

    private static void removeList(Context context, List<ActionStatistics> tempArrayList) {

        StatisticeManger.getStatistice(context).removeList(context, tempArrayList);
    }

    /**
     * Uploads whatever is stored regardless of batch size or key points; null or empty storage
     * sends nothing.
     */
    public static void startActivityPostAppStatistice(Context context) {
        List<ActionStatistics> tempArrayList = StatisticeManger.getStatistice(context).getActionStatisticsSize(context);
        if (tempArrayList == null || tempArrayList.isEmpty()) return;
        sendActionStatistics(context, tempArrayList);
    }

    public static void setPageIds(List<String> pageIds) {
        AppStatisticsHelper.pageIds = pageIds;
    }
}
