/*
 * Forwards JPush custom (pass-through) messages into the app as one broadcast with the action
 * PuhuiPushApi.GO_UNITE_ENTRANCE. The message text goes into a bundle built by
 * PuhuiPushApi.getMessageBundle, tagged with the source "jpush". Any other JPush action is only
 * logged.
 */
package cn.brataNia.pushreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.brataNia.PuhuiPushApi;
import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息接收器：与个推一样，把透传消息以统一的广播交给BelrarelPushBroadCaseReceiver
 */
public class JPushCustomMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d("JPush", "onReceive() action=" + intent.getAction());
        // Only the custom-message action is handled; registration, notification and other JPush
        // intents pass through without effect.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 获取自定义消息内容
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            // A custom-message intent without the message extra is dropped rather than forwarded
            // as an empty message.
            if (message != null) {
                Intent intent2 = new Intent(PuhuiPushApi.GO_UNITE_ENTRANCE);
                // Setting the package keeps the broadcast inside this app, so only its own
                // receivers get the message.
                intent2.setPackage(context.getPackageName());
                intent2.putExtras(PuhuiPushApi.getMessageBundle(message, "jpush"));
                context.sendBroadcast(intent2);
            }
        }
    }
}
