package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the login page that tells when the soft keyboard opens or closes, judged from
 * its own height: it shrinks when the window is resized for the keyboard and grows back after.
 */
public class KeyboardLayout extends RelativeLayout {

    /** 软键盘弹出 */
    public static final int KEYBOARD_STATE_SHOW = -3;
    /** 软键盘收起 */
    public static final int KEYBOARD_STATE_HIDE = -2;

    private onKybdsChangeListener mListener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and pure width changes report nothing. The listener may get
        // the same state twice, for example after a rotation; the login page guards against it.
        if (mListener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (h < oldh) {
            mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
        } else if (h > oldh) {
            mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
        }
    }

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
