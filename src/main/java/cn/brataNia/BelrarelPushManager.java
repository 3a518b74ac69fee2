/*
 * Starts, pauses, resumes and tags push services, choosing by device brand. On Xiaomi devices only
 * Xiaomi push is registered; on every other device Getui and JPush run side by side. Each public
 * method re-checks PuhuiPushApi.isXiaoMiPhone, so it takes the same branch that initialize took.
 * initialize is the entry point, and stopPush, resumePush and setAlisa act on the services it
 * started.
 */
package cn.brataNia;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.brataNia.buildingAlisa.BuildPushSuccessCallBack;
import cn.brataNia.buildingAlisa.GetuiClientId;
import cn.brataNia.buildingAlisa.JpushClientId;
import cn.brataNia.buildingAlisa.XiaomiClientId;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送SDK管理类：小米手机使用小米推送，其他手机使用个推和极光推送
 */
public class BelrarelPushManager {
    /**
     * 启动推送功能
     * 
     * @param context
     *            环境变量
     */
    public void initialize(final Context context) {
        // 测试环境使用的DEBUG
        final boolean DEBUG = false;
        Log.d("tag", Build.BOARD + " 手机品牌是？  " + Build.BRAND + "    DEBUG = " + DEBUG);
        if (PuhuiPushApi.isXiaoMiPhone()) {// 引用小米推送平台
            initializeXiaomi(context);
        } else {// 引用其他平台的推送
            initializeOther(context);
        }
    }

    /**
     * 启动小米平台推送
     * 
     * @param context
     */
    private void initializeXiaomi(final Context context) {
        // 只在主进程中注册小米推送服务
        if (PuhuiPushApi.shouldInit(context)) {
            // Registration runs only when shouldInit finds that this is the main process. The app
            // id and key come from the string resources xiaomi_app_id and xiaomi_app_key.
            MiPushClient.registerPush(context, context.getResources().getString(R.string.xiaomi_app_id),
                    context.getResources().getString(R.string.xiaomi_app_key));
        }
    }

    /**
     * 启动个推和极光推送
     * 
     * @param context
     */
    private void initializeOther(final Context context) {
        // 注册个推的服务
        PushManager.getInstance().initialize(context);
        // This value is read only for the log line below and does not change what gets
        // initialized.
        final boolean isPush = PushManager.getInstance().isPushTurnedOn(context);
        Log.d("getui", "个推当前状态 : " + isPush);

        // 注册极光推送服务
        JPushInterface.init(context.getApplicationContext());
    }

    /**
     * 停止推送
     * 
     * @param context
     */
    public void stopPush(final Context context) {
        // On Xiaomi devices this method does nothing, so Xiaomi push is never paused here.
        if (!PuhuiPushApi.isXiaoMiPhone()) {
            // 停止极光和个推的推送服务
            JPushInterface.stopPush(context);
            PushManager.getInstance().turnOffPush(context);
        }
    }

    /**
     * 恢复推送
     * 
     * @param context
     */

    public void resumePush(final Context context) {
        // Mirrors stopPush: it has no effect on Xiaomi devices.
        if (!PuhuiPushApi.isXiaoMiPhone()) {

            // 恢复极光和个推的推送服务
            JPushInterface.resumePush(context);
            PushManager.getInstance().turnOnPush(context);
        }
    }

    /**
     * 提供给外部设置推送别名，外部需要传入推送的别名参数还有回调
     * 
     * @param context
     * @param alisa
     * @param pushCallBack
     */
    public void setAlisa(final Context context, final String alisa, final BuildPushSuccessCallBack pushCallBack) {
        Log.d("message", "alisa = " + alisa);
        // Uses the same brand test as initialize, so the alias is set on the platforms that were
        // actually started.
        if (PuhuiPushApi.isXiaoMiPhone()) {
            final XiaomiClientId xiaomiClientId = new XiaomiClientId();
            xiaomiClientId.setAlias(context, alisa, pushCallBack);
        } else {
            // The same alias and callback object go to both Getui and JPush, so one callback
            // instance is shared by two registrations.
            final GetuiClientId getuiClientId = new GetuiClientId();
            getuiClientId.setAlias(context, alisa, pushCallBack);
            final JpushClientId jpushClientId = new JpushClientId();
            jpushClientId.setAlias(context, alisa, pushCallBack);
        }
    }

}
