/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways more
 * than the touch slop, so children that scroll horizontally keep the touch.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mPrevX;
    /**
     * Set on the first wide MOVE and kept until the next DOWN, so the gesture stays with the child
     * even if the finger drifts back.
     */
    private boolean mDeclined;

    public CustomSwipeToRefresh(Context context , AttributeSet attrs ) {
        super( context,attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        switch ( event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // X is read from a copy that is recycled at once; DOWN then still reaches the
                // parent's interception below.
                final MotionEvent ev = MotionEvent.obtain(event);
                mPrevX = ev.getX();
                ev.recycle();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                final float xDiff = Math.abs( eventX - mPrevX );
                // 横向滑动超过阈值后不再拦截，交给子视图处理
                if( mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return intercept;
                }
        }
        // DOWN, short MOVEs and every other action use SwipeRefreshLayout's own interception.
        intercept = super.onInterceptTouchEvent(event);
        return intercept;
    }
}
