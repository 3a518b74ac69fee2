/*
 * Receives the tap on the notification posted by BelrarelAppPushNotification. If
 * AppData.isAppRunning is set at tap time, it forwards the tap's extras to the app under code 21.
 * Otherwise it starts StartActivity in a new task with the same extras.
 */
package com.belrarel.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrarel.client.AppData;
import com.belrarel.client.activity.StartActivity;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

public class PaddingIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        XLog.iTag("Push", "尼玛，进来了么");
        boolean isRunning = AppData.isAppRunning.get();
        if (isRunning) {
            XLog.iTag("Push", "尼玛，进来了么-----isRunning");
            ThreadUtil.sendMessage(21, intent.getExtras());
        } else {
            Intent it = new Intent(context, StartActivity.class);
            it.putExtras(intent.getExtras());
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }
}
