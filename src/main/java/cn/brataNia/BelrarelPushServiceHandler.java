/*
 * Runs on the IntentService worker thread for each message the receiver forwards. It trims the
 * stored message table, saves the message under its msgId, and then rebroadcasts the same extras
 * to this app's uniform action. getPushMsgId, addPushMsg and clear all synchronize on the static
 * object, so the receiver's duplicate check and the service's writes do not interleave.
 */
package cn.brataNia;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.litesuits.orm.mode.PushServiceMode;
import com.calsario.StatisticeManger;

import java.util.Map;

/**
 * 
 * 推送消息处理服务：按消息id把消息存入数据库，并以统一的action转发广播
 * 
 */
public class BelrarelPushServiceHandler extends IntentService {
    /**
     * Lock shared by getPushMsgId, addPushMsg and clear for every database access.
     */
    public static Object object = new Object();

    public BelrarelPushServiceHandler() {
        super(BelrarelPushServiceHandler.class.getSimpleName());
    }

    /**
     * 数据库中没有该消息id时返回true
     */
    public static boolean getPushMsgId(final Context context, final String pushMsgId) {
        // Starts as false, so a non-numeric id or any error during the lookup makes the caller
        // treat the message as already stored.
        boolean rv = false;
        if (object != null) {
            try {
                synchronized (object) {
                    final PushServiceMode pushServiceMode = (PushServiceMode) StatisticeManger.getStatistice(context)
                            .getPushMessage(Long.parseLong(pushMsgId), context, PushServiceMode.class);
                    rv = pushServiceMode == null;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

        }
        return rv;
    }

    public static void addPushMsg(final Context context, final String pushMsgId, final String massege) {
        if (object != null) {
            synchronized (object) {
                final PushServiceMode pushServiceMode = new PushServiceMode();
                // The msgId string becomes the numeric record id, so it must parse as a long; a
                // NumberFormatException is not caught in this method.
                pushServiceMode.set_id(Long.parseLong(pushMsgId));
                pushServiceMode.setMessage(massege);
                StatisticeManger.getStatistice(context).saveActionStatistics(context, pushServiceMode);

            }

        }
    }

    public void updateDB() {

    }

    /**
     * 记录达到10条时删除旧记录，出错时超过20条则全部清空
     */
    public static void clear(final Context context) {
        if (object != null) {
            synchronized (object) {
                try {
                    final long count = StatisticeManger.getStatistice(context).getPushModeCount(context);
                    // For example, a count of 10 passes the range 0 to 4 (count - 6); with fewer
                    // than 10 records nothing is removed.
                    if (count >= 10) {
                        StatisticeManger.getStatistice(context).clearPushMode(context, 0, count - 6);
                    }
                } catch (final Exception e) {
                    // Fallback when counting or trimming threw: only a count of 20 or more
                    // triggers a full wipe.
                    if (StatisticeManger.getStatistice(context).getPushModeCount(context) >= 20) {
                        StatisticeManger.getStatistice(context).clearAllPushMode(context);
                    }
                }
            }

        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        String message = bundle.getString("EXTRA_MESSAGE");
        final Map<String, Object> map = (Map<String, Object>) JSON.parse(message);
        final String pushMsgId = (String) map.get("msgId");

        // Trimming runs before the insert, so the count it checks does not include the current
        // message.
        clear(BelrarelPushServiceHandler.this);
        addPushMsg(BelrarelPushServiceHandler.this, pushMsgId, message);

        // 统一使用一个广播接受器
        final Intent toLocalReceiver = new Intent();
        toLocalReceiver.putExtras(bundle);
        toLocalReceiver.setAction(PuhuiPushApi.APP_Uniform_reception_action);
        // Setting the package restricts delivery of this broadcast to receivers inside this app.
        toLocalReceiver.setPackage(BelrarelPushServiceHandler.this.getPackageName());
        BelrarelPushServiceHandler.this.sendBroadcast(toLocalReceiver);
    }
}
