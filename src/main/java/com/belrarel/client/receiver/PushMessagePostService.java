/*
 * A service started with a message id under "EXTRA_MSG_ID". Each start passes the id to
 * MaiDianHelper.M_060000 with the label "展示push", then registers selfFinishBroadCaseReceiver for
 * the "pushmessagePost" action. That broadcast calls stopSelf, and onDestroy unregisters the
 * receiver.
 */
package com.belrarel.client.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belrarel.client.utils.MaiDianHelper;
import com.gartario.libs.xutil.XLog;

public class PushMessagePostService  extends Service{
    /**
     * Any exception from startService is caught and logged, so a refused start does not break the
     * push receiver that calls this.
     */
    public static void startPoshMessageService(Context context,String arg){
        try {
            Intent intent = new Intent(context, PushMessagePostService.class);
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_MSG_ID", arg);
            intent.putExtras(bundle);
            context.startService(intent);
        }catch (Exception e){
            XLog.e(e);
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or missing extras skips both the MaiDianHelper call and the receiver
        // registration.
        if(intent != null && intent.getExtras() != null) {
            String msgId = intent.getExtras().getString("EXTRA_MSG_ID");
            MaiDianHelper.M_060000(this,"展示push",msgId);
            IntentFilter selfBroad = new IntentFilter();
            selfBroad.addAction("com.belrarel.client.pushmessagePost");
            // The service stays alive until a "com.belrarel.client.pushmessagePost" broadcast
            // arrives, which calls stopSelf.
            registerReceiver(selfFinishBroadCaseReceiver,selfBroad);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the id reaches MaiDianHelper again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != selfFinishBroadCaseReceiver) {
            unregisterReceiver(selfFinishBroadCaseReceiver);
        }
    }

    /**
     * The receiver is kept in a field so that onDestroy can unregister the same instance that
     * onStartCommand registered.
     */
    BroadcastReceiver selfFinishBroadCaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };
}
