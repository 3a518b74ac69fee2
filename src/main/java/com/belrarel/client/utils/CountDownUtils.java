/*
 * Counts down to a target time on the creating thread's Looper. About once a second it reports the
 * remaining time as an "HH:MM:SS" string to a CountDownUpdateImpl, and it calls countFinish when
 * the remaining time reaches zero.
 */
package com.belrarel.client.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 倒计时
 */
public class CountDownUtils {
    private boolean cancel = false;
    private CountDownUpdateImpl conCountDownFinish;
    private long diff;
    private Handler mHandler;

    public CountDownUtils(long openTime, long nowTime, CountDownUpdateImpl countDownUpdateImpl) {
        this.conCountDownFinish = countDownUpdateImpl;
        diff = openTime - nowTime;
        // If the constructing thread has no Looper, no handler is made and no updates or finish
        // ever arrive.
        if (Looper.myLooper() != null) {
            mHandler = new MyTimerHandler(this);
            Message mess = mHandler.obtainMessage(1);
            // The first tick comes after 500 ms yet still subtracts 1000 ms, so the shown time
            // runs half a second ahead.
            mHandler.sendMessageDelayed(mess, 500);
        }
    }

    /**
     * A tick that is already queued still runs once: it updates the display and, if the remaining
     * time has reached zero, it still calls countFinish.
     */
    public void cancel() {
        cancel = true;
        conCountDownFinish.cancel();
    }

    private void getShowTime() {
        if (diff < 0) {
            diff = 0;
        }
        // For diff 3724000 ms this gives 1 hour, 2 minutes and 4 seconds, shown as "01:02:04";
        // hours are not capped, so 100 hours shows as "100".
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff - (60 * 60 * 1000) * hours) / (60 * 1000);
        long seconds = (diff - (60 * 60 * 1000) * hours - (60 * 1000) * minutes) / (1000);
        String str = (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":"
                + (seconds < 10 ? "0" + seconds : seconds);
        conCountDownFinish.countUpdate(str);
    }

    private static class MyTimerHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep the countdown alive; once it is collected,
         * the ticks stop.
         */
        WeakReference<CountDownUtils> weakReference;

        public MyTimerHandler(CountDownUtils countDownUtils) {
            weakReference = new WeakReference<CountDownUtils>(countDownUtils);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    weakReference.get().diff -= 1000;
                    weakReference.get().getShowTime();
                    if (weakReference.get().diff > 0) {
                        // 如果没有手动停止，继续循环
                        if (!weakReference.get().cancel) {
                            Message mess = this.obtainMessage(1);
                            this.sendMessageDelayed(mess, 1000);
                        }
                    } else { // 时间到了，回调finish
                        weakReference.get().conCountDownFinish.countFinish();
                    }
                    break;
            }
        }
    }
}
