package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计划进度条: a rounded grey track filled from the left up to the progress (0 to 100) and a dot
 * at the end of the filled part. It only shows a value; it takes no touches.
 */
public class PlanSeekBarView extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress = 0;
    private int mTrackColor = Color.rgb(233, 233, 233);
    private int mProgressColor = Color.rgb(240, 80, 60);

    public PlanSeekBarView(Context context) {
        super(context);
    }

    public PlanSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height is 12dp: a 4dp track and room for the 12dp dot.
        int defaultHeight = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float dotRadius = height / 2f;
        float trackHeight = height / 3f;
        float left = getPaddingLeft() + dotRadius;
        float right = getWidth() - getPaddingRight() - dotRadius;
        float centerY = getPaddingTop() + height / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTrackColor);
        mRect.set(left, centerY - trackHeight / 2f, right, centerY + trackHeight / 2f);
        canvas.drawRoundRect(mRect, trackHeight / 2f, trackHeight / 2f, mPaint);

        float progressX = left + (right - left) * mProgress / MAX;
        mPaint.setColor(mProgressColor);
        mRect.right = progressX;
        canvas.drawRoundRect(mRect, trackHeight / 2f, trackHeight / 2f, mPaint);
        canvas.drawCircle(progressX, centerY, dotRadius, mPaint);
    }
}
