/*
 * Animates circles that grow and fade through a frame runnable that reposts itself. start posts
 * mFrame, which about every 16 ms adds a ring start time once RING_INTERVAL has passed, drops
 * rings older than RING_DURATION and invalidates. onDraw derives each ring's radius and alpha from
 * its age. stop and detaching both remove the pending frame; only stop clears the rings.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹: rings that grow from the centre and fade out, a new one every RING_INTERVAL ms, while
 * started. Behind the red packet of the buy result page.
 */
public class WhewView extends View {

    private static final long FRAME_MS = 16;
    private static final long RING_INTERVAL = 600;
    private static final long RING_DURATION = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of the rings on screen, oldest first.
     */
    private final List<Long> mRingStarts = new ArrayList<Long>();
    /**
     * True from start until stop or detach; mFrame checks it, so a frame already queued ends the
     * loop.
     */
    private boolean mIsStarting = false;
    private long mLastRingStart;
    private int mColor = Color.rgb(255, 220, 180);

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mIsStarting) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - mLastRingStart >= RING_INTERVAL) {
                mRingStarts.add(now);
                mLastRingStart = now;
            }
            // Times are appended in order, so trimming from the front stops at the first young
            // ring.
            while (!mRingStarts.isEmpty() && now - mRingStarts.get(0) > RING_DURATION) {
                mRingStarts.remove(0);
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WhewView(Context context) {
        super(context);
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (mIsStarting) {
            return;
        }
        mIsStarting = true;
        // Zero makes the first frame add a ring at once, since now - 0 exceeds 600.
        mLastRingStart = 0;
        post(mFrame);
    }

    /**
     * Stops at once and clears the rings.
     */
    public void stop() {
        mIsStarting = false;
        removeCallbacks(mFrame);
        mRingStarts.clear();
        invalidate();
    }

    public boolean isStarting() {
        return mIsStarting;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFrame);
        // Rings stay after detach; on a later start they are over 2000 ms old and the first frame
        // drops them.
        mIsStarting = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest ring just touches the nearer edge.
        float maxRadius = Math.min(cx, cy);
        long now = System.currentTimeMillis();
        mPaint.setStyle(Paint.Style.FILL);
        for (Long startTime : mRingStarts) {
            // A ring 500 ms old gets fraction 0.25: a quarter of maxRadius, alpha 191.
            float fraction = Math.min(1f, (now - startTime) / (float) RING_DURATION);
            // setColor also resets alpha, so it is set for each ring before setAlpha.
            mPaint.setColor(mColor);
            mPaint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
    }
}
