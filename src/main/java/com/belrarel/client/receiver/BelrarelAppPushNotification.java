/*
 * Receives a push broadcast whose extras carry a JSON payload under "EXTRA_MESSAGE" and a platform
 * string. BelrarelPushMessageHelper converts the payload into a BelrarelPushMessage, and
 * PushMessagePostService is started with the message id plus "_A". When a task of this app is
 * found, the message goes to the app through ThreadUtil code 21. Otherwise a system notification
 * is posted, and tapping it broadcasts the message to PaddingIntentReceiver. mContext is set in
 * onReceive and read by every later step, so onReceive must run first.
 */
package com.belrarel.client.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPushMessage;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.Map;

public class BelrarelAppPushNotification extends BroadcastReceiver {
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // processCustomMessage, showNotification and createRunningIntent all read this field, so
        // it must be assigned before them.
        mContext = context;

        Bundle bundle = intent.getExtras();
        processCustomMessage(bundle);
    }

    private void processCustomMessage(Bundle bundle) {
        String message = bundle.getString("EXTRA_MESSAGE");
        // The payload is parsed here into a raw map for the notification's alert and title, and
        // parsed again inside generateMessage.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(message);
        String platform = bundle.getString("platform");
        BelrarelPushMessage pushMessage = BelrarelPushMessageHelper.generateMessage(message, platform);
        // The service is started before the app-state check, so both branches below trigger it.
        PushMessagePostService.startPoshMessageService(mContext, pushMessage.getMsg_id() + "_A");
        Bundle extBundle = new Bundle();
        // Downstream receivers forward this whole bundle, so the message keeps the key "obj" all
        // the way to the app or StartActivity.
        extBundle.putSerializable("obj", pushMessage);
        boolean isAppRunning = BelrarelPushMessageHelper.isAppRunning(mContext);
        if (isAppRunning) {
            // 若app正在运行, 则直接创建app内部消息并由其内部处理推送的消息
            createRunningIntent(extBundle);
        } else {
            /**
             * 把自定义的消息传递到通知的点击事件上
             */
            Intent intent = new Intent(mContext, PaddingIntentReceiver.class);
            intent.putExtras(extBundle);
            // The cast binds before the division, so the request code is the millis truncated to
            // int and then divided by 1000. FLAG_UPDATE_CURRENT lets a matching existing
            // PendingIntent take these new extras.
            PendingIntent pending = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis() / 1000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(map, pending);
        }
    }

    /**
     * 显示通知
     */
    public void showNotification(Map<String, Object> map, PendingIntent pi) {
        String alert = (String) map.get("alert");//推送消息

        String title = (String) map.get("title");//推送标题
        // A missing or empty title falls back to the app_name string.
        if(TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.app_name);
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification baseNF = notificationCompatBuilder(mContext,pi, title, alert);
        // The id is the current time truncated to int, so notifications posted in different
        // milliseconds do not replace each other.
        nm.notify((int) System.currentTimeMillis(), baseNF);
    }

    /**
     * Big-text style lets a long alert expand. The light blinks 300 ms on and 300 ms off, the
     * vibration waits 100 ms then runs 250 ms, only the default sound is used, and a tap dismisses
     * the notification.
     */
    private Notification notificationCompatBuilder(Context context, PendingIntent pi, String title, String alert) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(),R.drawable.app_logo))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setContentText(alert)
                .setLights(Color.GREEN,300, 300)
                .setColor(0xFFFF3D3D)
                .setVibrate(new long[] {100, 250})
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        return mBuilder
                .setContentIntent(pi)
                .build();
    }


    /**
     * app运行可直接采用intent点击跳转
     */
    public PendingIntent createRunningIntent(Bundle bundle) {
        // Uses the same code 21 as PaddingIntentReceiver. The return value is always null, and
        // processCustomMessage ignores it.
        ThreadUtil.sendMessage(21, bundle);
        return null;
    }
}
