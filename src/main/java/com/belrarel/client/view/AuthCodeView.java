/*
 * A TextView that runs a verification-code resend countdown. Clicks are passed to an outside
 * listener; the countdown itself starts only when startTimerCount() is called. It disables the
 * view, and a java.util.Timer posts a message every second to a Handler, which updates the text on
 * the Handler's thread and resets the view when the time runs out. onDestroy and onCreate save and
 * restore the remaining time, together with a wall-clock stamp, in a map held by this instance, so
 * the countdown can carry on while the same instance lives.
 */
package com.belrarel.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gartario.libs.xutil.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AuthCodeView extends TextView implements View.OnClickListener {

    /**
     * Countdown length in milliseconds, 60 seconds by default; setLength changes it for the next
     * start.
     */
    private long length = 60 * 1000;
    private Timer timer;
    private TimerTask timerTask;
    private String textAfter = "秒后重发";
    private String textBefore = "点击获取验证码";
    private View.OnClickListener mOnclickListener;
    private final String TIME = "time";
    private final String CTIME = "ctime";
    private long currentTime;
    /**
     * Holds the remaining time under TIME and the wall-clock time under CTIME between onDestroy
     * and onCreate.
     */
    private Map<String, Long> map = new HashMap<>();
    private TimerChangeListener timerChaneListener;


    @SuppressLint("HandlerLeak")
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The TimerChangeListener is called without a null check, so it has to be set before
            // the countdown starts.
            timerChaneListener.listener(currentTime / 1000);
            XLog.i("=========" + currentTime / 1000);
            // With the default length, the ticks show 60 down to 1; on the tick at about 60
            // seconds, currentTime is 0, drops to -1000 and the view resets in the same call, so 0
            // is never visible.
            setText(currentTime / 1000 + textAfter);
            currentTime = currentTime - 1000;
            if (currentTime < 0) {
                setEnabled(true);
                setText(textBefore);
                clearTimer();
            }
        }
    };


    public AuthCodeView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    private void initTimer() {
        currentTime = length;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and only posts a message, leaving text changes to
                // the Handler's thread.
                timerHandler.sendEmptyMessage(1);
            }
        };
    }


    /**
     * 清除定时器
     */
    public void clearTimer() {
        // Nulls both references, so calling it again when already cleared does nothing.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors register the view itself with the superclass; any other listener is
        // kept aside and called from onClick, so the view's own click hook stays in place.
        if (l instanceof AuthCodeView) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    public void startTimerCount() {
        // Sets currentTime to length and builds a new Timer before the first tick, which runs at
        // once because the delay is 0.
        initTimer();
        setText(currentTime / 1000 + textAfter);
        setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    public void setTimerChangeListener(TimerChangeListener listener) {
        timerChaneListener = listener;
    }

    public interface TimerChangeListener {
        void listener(long time);
    }

    public void onDestroy() {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(TIME, currentTime);
        map.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }

    public void onCreate(Bundle bundle) {
        if (map == null || map.size() <= 0) {
            return;
        }
        // Remaining time minus the time elapsed since onDestroy, negated. For example, if 30000 ms
        // remained and 10000 ms have passed, time is -20000 and the countdown resumes at 20
        // seconds; if 40000 ms have passed, time is positive and no countdown runs. The map is
        // cleared, so a second onCreate does nothing.
        long time = System.currentTimeMillis() - map.get(CTIME) - map.get(TIME);
        map.clear();
        if (time <= 0) {
            initTimer();
            currentTime = Math.abs(time);
            timer.schedule(timerTask, 0, 1000);
            setText(currentTime / 1000 + textAfter);
            setEnabled(false);
        }
    }

    /**
     * The setters return this so they can be chained; setTextBefore also shows the new text at
     * once.
     */
    public AuthCodeView setTextAfter(String text) {
        textAfter = text;
        return this;
    }

    public AuthCodeView setTextBefore(String text) {
        textBefore = text;
        setText(textBefore);
        return this;
    }

    public AuthCodeView setLength(long length) {
        this.length = length;
        return this;
    }
}
