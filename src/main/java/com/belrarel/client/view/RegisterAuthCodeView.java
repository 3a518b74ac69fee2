/*
 * Counts down the wait before a code can be requested again, showing the seconds left and keeping
 * the view disabled until the count ends. startTimerCount() resets remainTime to lenght and
 * schedules a Timer task that posts to timerHandler every second. The handler updates the text,
 * reports whole seconds to the TimerChangeListener and subtracts 1000 ms; once remainTime drops
 * below zero it re-enables the view, shows textbefore and clears the timer. onDestroy() saves the
 * time left, and onCreate() on this same instance resumes the count if any would remain.
 */
package com.belrarel.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.MyApplication;
import com.gartario.libs.xutil.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码的倒计时控件
 */

public class RegisterAuthCodeView extends TextView implements View.OnClickListener {
    private long remainTime;//剩余时间(ms)
    private long lenght = 1 * 60 * 1000L;//默认是60秒
    private Timer timer;
    private TimerTask timerTask;//定时器，一秒执行一次
    private TimerChangeListener timerChaneListener;//时间改变监听器
    private String textafter = "剩余";  //计时完成以前所带字符串信息
    private String textbefore = "重新发送"; //计时完成之后带字符串信息
    private OnClickListener mOnclickListener;
    private final String TIME = "time";
    private final String CTIME = "ctime";
    /**
     * Holds the state saved between onDestroy() and onCreate(): TIME is remainTime in ms and CTIME
     * is the wall-clock time of the save. Both are written together, so a non-empty map always has
     * both keys.
     */
    private Map<String, Long> map = new HashMap<String, Long>();
    public RegisterAuthCodeView(Context context) {
        super(context);
        MyApplication application = MyApplication.getInstance();
        Typeface typeface = application.getTypeface();
        setTypeface(typeface);
        setOnClickListener(this);
    }

    public RegisterAuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyApplication application = MyApplication.getInstance();
        Typeface typeface = application.getTypeface();
        setTypeface(typeface);
        setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            timerChaneListener.listener(remainTime / 1000);
            XLog.i("=========" + remainTime / 1000);
            setText(textafter + remainTime / 1000 + "秒");
            // The text shows the value before this subtraction. With lenght 60000 the ticks show
            // 60 down to 0, and the tick that shows 0 drives remainTime to -1000, which ends the
            // count 60 s after start.
            remainTime = remainTime - 1000;
            if (remainTime < 0) {
                setEnabled(true);
                setText(textbefore);
                clearTimer();
            }
        }
    };

    /**
     * 初始化定时器
     */
    private void initTimer() {
        remainTime = lenght;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * 重置定时器，定时器执行或未执行时都增强可靠性
     */
    public void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            // A cancelled Timer cannot be scheduled again, so it is dropped here and initTimer()
            // makes a new one for the next run.
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors register the view itself with the platform; any other listener is only
        // stored and called from onClick, so outside callers never replace that link.
        if (l instanceof RegisterAuthCodeView) {
            super.setOnClickListener(l);
        } else {
            this.mOnclickListener = l;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (this.mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    /**
     * 开始计时
     */
    public void startTimerCount() {
        initTimer();
        setText(textafter + remainTime / 1000 + "秒");
        setEnabled(false);
        // A delay of 0 runs the first tick at once, and it repeats every 1000 ms until
        // clearTimer().
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 设置时间监听器
     */
    public void setTimerChangeListener(TimerChangeListener listener) {
        this.timerChaneListener = listener;
    }

    public void onDestroy() {

        if (null == map) {
            map = new HashMap<String, Long>();
        }
        map.put(TIME, remainTime);
        map.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }


    public void onCreate(Bundle savedInstanceState) {

        if (null != map && map.size() > 0) {

            // A negative result means time is still left. If 30000 ms were saved and 10000 ms have
            // passed, the result is -20000 and the count resumes at 20 s; if 40000 ms have passed,
            // the result is 10000 and nothing restarts.
            long tmp = System.currentTimeMillis() - map.get(CTIME) - map.get(TIME);

            // Cleared first so the same saved state is never used twice.
            map.clear();
            if (0 >= tmp) {
                initTimer();

                remainTime = Math.abs(tmp);
                timer.schedule(timerTask, 0, 1000);
                setText(textafter + remainTime / 1000 + "秒");
                setEnabled(false);

            }
        }

    }

    public interface TimerChangeListener {
        public void listener(long time);
    }

    /**
     * 自定义计时前字符串，如传入！，则显示！N秒
     *
     * @param text1,默认为剩余
     */
    public RegisterAuthCodeView setTextAfter(String text1) {
        textafter = text1;
        return this;
    }

    /**
     * 自定义计时完成后字符串
     *
     * @param text0
     */
    public RegisterAuthCodeView setTextBefore(String text0) {
        textbefore = text0;
        setText(textbefore);
        return this;
    }

    /**
     * 自定义时长
     * First default 60s
     *
     * @param lenght
     */
    public RegisterAuthCodeView setLength(long lenght) {
        // The value is in milliseconds and takes effect at the next initTimer() call.
        this.lenght = lenght;
        return this;
    }

    /**
     * Stops the countdown, resets remainTime to lenght and re-enables the view. No new timer is
     * made until the next start, and the text is left unchanged.
     */
    public void setClearTimerOfterinitTimer() {
        clearTimer();
        remainTime = lenght;
        setEnabled(true);

    }


}
