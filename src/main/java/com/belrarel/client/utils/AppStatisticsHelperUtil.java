/*
 * Front end for AnyModeV2 statistics: each public method builds a display (type "1") or click
 * (type "2") record, may show a debug toast when the matching AppData flag is on, and forwards it
 * through the private putEvent. That method drops the event when context is null and otherwise
 * passes it to AppStatisticsHelper.putEvent. Only onClick also reports the page id to
 * MobclickAgent.
 */
package com.belrarel.client.utils;

import android.content.Context;

import com.belrarel.client.AppData;
import com.litesuits.orm.mode.AnyModeV2;
import com.gartario.libs.xutil.XLog;
import com.umeng.analytics.MobclickAgent;

public class AppStatisticsHelperUtil {
    private static synchronized void putEvent(Context context, AnyModeV2 actionStatistics, long actionTime) {
        XLog.i("是否为debug模式" + false);
        if (context == null){
            return;
        }
        AppStatisticsHelper.putEvent(context, actionStatistics, actionTime);

    }

    /**
     * The shorter overloads pass empty strings, not null, for a missing lab and val.
     */
    public static synchronized void onClick(Context context, String pageId, String act) {
        onClick(context, pageId, act, "", "");

    }

    public static synchronized void onClick(Context context, String pageId, String act, String lab) {
        onClick(context, pageId, act, lab, "");
    }

    public static synchronized void onClick(Context context, String pageId, String act, String lab, String val) {
        if (AppData.isShowClickBehavior.get()) {
            ToastUtil.showToast(context, "pageId = " + pageId + "\r\n act = " + act + "\r\n lab = " + lab + "  \r\n val = " + val);
        }
        MobclickAgent.onEvent(context, pageId);
        AnyModeV2 actionStatistics = new AnyModeV2(AppStatisticsHelper.USER_BEHAVIOR_CLICK, pageId, act, lab, val);
        // An actionTime of 0 makes AppStatisticsHelper stamp the record with the current time.
        putEvent(context, actionStatistics, 0);
    }


    public static synchronized void onPage(Context context, String pageId, long actionTime) {
        if (AppData.isShowDisplayBehavior.get()) {
            ToastUtil.showToast(context, "上一个页面是： " + pageId);
        }
        XLog.d("pageId = " + pageId);
        AnyModeV2 actionStatistics = new AnyModeV2(AppStatisticsHelper.USER_BEHAVIOR_DISPLAY, pageId);
        // The caller's actionTime becomes the record's action time while its exit time is set to
        // now, so the record spans the time since actionTime.
        putEvent(context, actionStatistics, actionTime);
    }

    /**
     * Records a click like onClick but with no toast and no MobclickAgent report.
     */
    public static synchronized void onPush(Context context, String pageId, String act, String lab, String val) {

        AnyModeV2 actionStatistics = new AnyModeV2(AppStatisticsHelper.USER_BEHAVIOR_CLICK, pageId, act, lab, val);
        putEvent(context, actionStatistics, 0);
    }

    public static synchronized void onBackGroup(Context context, String pageId) {
        if (AppData.isShowDisplayBehavior.get()) {
            ToastUtil.showToast(context, "前后台切换");
        }
        AnyModeV2 actionStatistics = new AnyModeV2(AppStatisticsHelper.USER_BEHAVIOR_DISPLAY, pageId);
        // Passing the current time gives action and exit times that are effectively equal.
        putEvent(context, actionStatistics, System.currentTimeMillis());
    }

    public static synchronized void startApp(Context context, String pageId) {
        if (AppData.isShowDisplayBehavior.get()) {
            ToastUtil.showToast(context, "启动app");
        }
        AnyModeV2 actionStatistics = new AnyModeV2(AppStatisticsHelper.USER_BEHAVIOR_DISPLAY, pageId);
        putEvent(context, actionStatistics, System.currentTimeMillis());
    }
}
