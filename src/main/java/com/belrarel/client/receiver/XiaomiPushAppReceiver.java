/*
 * Handles two custom actions, and all other actions are ignored. RECEIVE_MESSAGE converts the
 * payload and either sends it to the running app under code 22 or starts StartActivity with it
 * under "obj". RECEIVE_MESSAGE_ARRIVED only starts PushMessagePostService with the message id plus
 * "_A". The display path therefore never starts that service itself.
 */
package com.belrarel.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belrarel.client.activity.StartActivity;
import com.belrarel.client.model.BelrarelPushMessage;
import com.gartario.libs.xutil.ThreadUtil;

public class XiaomiPushAppReceiver extends BroadcastReceiver {
    private Context mContext;
    private final static String RECEIVE_MESSAGE = "com.belrarel.client.xiaomi.RECEIVE_MESSAGE";
    private final static String RECEIVE_MESSAGE_ARRIVED = "com.belrarel.client.xiaomi.RECEIVE_MESSAGE_ARRIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // processCustomMessage reads mContext, so it must be set first.
        mContext = context;
        if(RECEIVE_MESSAGE.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            processCustomMessage(bundle);
        } else if(RECEIVE_MESSAGE_ARRIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            String message = bundle.getString("EXTRA_MESSAGE");
            String platform = bundle.getString("platform");
            BelrarelPushMessage pushMessage = BelrarelPushMessageHelper.generateMessage(message, platform);
            PushMessagePostService.startPoshMessageService(mContext, pushMessage.getMsg_id() + "_A");
        }
    }

    private void processCustomMessage(Bundle bundle) {
        String message = bundle.getString("EXTRA_MESSAGE");
        String platform = bundle.getString("platform");
        BelrarelPushMessage pushMessage = BelrarelPushMessageHelper.generateMessage(message, platform);
        Bundle extBundle = new Bundle();
        extBundle.putSerializable("obj", pushMessage);
        // A running app gets code 22 here, while the notification path uses 21.
        boolean isAppRunning = BelrarelPushMessageHelper.isAppRunning(mContext);
        Log.d("tag", "PUSH...........createPendingIntentFactory...."+isAppRunning);
        if(isAppRunning) {
            // 若app正在运行, 则直接创建app内部消息并由其内部处理推送的消息
            ThreadUtil.sendMessage(22, extBundle);
        } else {
            // When the app is not running, StartActivity is launched directly and no notification
            // is posted.
            Intent intent = new Intent(mContext, StartActivity.class);
            intent.putExtras(extBundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
