/*
 * Turns MiPush callbacks into app-local broadcasts, each carrying
 * PuhuiPushApi.getMessageBundle(content, "xiaomi"). Notification clicks and arrivals each get
 * their own Xiaomi-specific action. Pass-through messages use GO_UNITE_ENTRANCE, so they reach the
 * same receiver as the JPush ones.
 */
package cn.brataNia.pushreceiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.brataNia.PuhuiPushApi;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送的消息接收器：通知栏消息的点击和到达交给XiaomiPushAppReceiver，透传消息与个推一样走统一的广播
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * Called when the user taps a MiPush notification; it is told apart from an arrival only by
     * the broadcast action.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d("xiaomi", "onNotificationMessageClicked " + message.getMessageId());
        send(context, "com.belrarel.client.xiaomi.RECEIVE_MESSAGE", message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d("xiaomi", "onNotificationMessageArrived " + message.getMessageId());
        send(context, "com.belrarel.client.xiaomi.RECEIVE_MESSAGE_ARRIVED", message);
    }

    /**
     * Pass-through messages share the unified entrance action, so their receiver cannot tell them
     * apart from other channels except by the "xiaomi" source in the bundle.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d("xiaomi", "onReceivePassThroughMessage " + message.getMessageId());
        send(context, PuhuiPushApi.GO_UNITE_ENTRANCE, message);
    }

    /**
     * Shared by all three callbacks: only the action differs, while the package restriction and
     * the bundle layout stay the same.
     */
    private void send(Context context, String action, MiPushMessage message) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(PuhuiPushApi.getMessageBundle(message.getContent(), "xiaomi"));
        context.sendBroadcast(intent);
    }
}
