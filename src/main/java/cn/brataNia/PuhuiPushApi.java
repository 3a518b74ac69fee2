/*
 * Holds the action strings and extra keys shared by the push classes. It also provides helpers for
 * brand detection, main-process detection and building a message Bundle.
 */
package cn.brataNia;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * 推送使用的常量和工具方法
 * 
 */
public class PuhuiPushApi {


    // 统一的接受广播应用的action
    public static final String APP_Uniform_reception_action = "cn.puhui.android.push.receiver";
    // 统一的推送消息的broadcast的action
    public static final String GO_UNITE_ENTRANCE = "com.belrarel.push.RECEIVE_MESSAGE";
    // 推送的平台标示
    public static final String EXTRA_FROM_PLATFORM = "platform";
    // 推送的消息标示
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    // 以消息的id为标示
    public static final String EXTRA_MSG_ID = "EXTRA_MSG_ID";

    /**
     * 是否为小米手机
     * 
     * @return
     */
    public static boolean isXiaoMiPhone() {
        // The literal is the object that calls equalsIgnoreCase, so any casing of the brand
        // matches and a null brand gives false.
        return "Xiaomi".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 判断当前进程是否为主进程
     * 
     * @param context
     * @return
     */
    protected static boolean shouldInit(final Context context) {
        final ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        final List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        final String mainProcessName = context.getPackageName();
        final int myPid = android.os.Process.myPid();
        boolean info = false;
        // The main process is the running entry whose pid is this process's and whose name equals
        // the package name exactly; a process whose name adds a suffix to the package name does
        // not match, so the method returns false there.
        for (final ActivityManager.RunningAppProcessInfo appInfo : processInfos) {
            if (appInfo.pid == myPid && mainProcessName.equals(appInfo.processName)) {
                info = true;
                break;
            }
        }
        return info;
    }

    /**
     * 统一推送抽取
     * 
     * @param massage
     * @param platfomr
     * @return
     */
    public static Bundle getMessageBundle(final String massage, final String platfomr) {
        final Bundle bundle = new Bundle();
        // Uses the same EXTRA_MESSAGE key that the receiver and the service read.
        bundle.putString(PuhuiPushApi.EXTRA_MESSAGE, massage);
        bundle.putString(PuhuiPushApi.EXTRA_FROM_PLATFORM, platfomr);
        return bundle;
    }

}
