/*
 * Draws a circular arc track with a progress arc over it, and optionally a thumb drawable at the
 * progress end. init reads the Sector attributes, clamps the values and builds one stroke paint
 * per arc. onMeasure fits a square arc rectangle inside the padding. onDraw turns the start angle,
 * rotation, direction and progress into Canvas angles. setProgress clamps the value and redraws.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.belrarel.client.R;

/**
 * 圆弧进度: an arc track with the progress drawn over it, and an optional thumb at the progress
 * end. The look comes from the Sector attributes (startAngle, sweepAngle and srotation in degrees,
 * 0 at the top, clockwise unless clockwise is false). The record lists only show a value with it.
 */
public class SeekArc extends View {

    /**
     * The arc's 0 degree sits at the top, Canvas's at three o'clock.
     */
    private static final int ANGLE_OFFSET = -90;

    private Drawable mThumb;
    /**
     * Pixels by which the thumb may reach outside the arc rectangle; onMeasure subtracts it from
     * the thumb's share of the inset.
     */
    private int mThumbOffset;
    private int mMax = 100;
    private int mProgress = 0;
    /**
     * Given in dp here and converted to pixels in init, before attributes can override them with
     * pixel sizes.
     */
    private int mProgressWidth = 4;
    private int mArcWidth = 2;
    private int mStartAngle = 0;
    private int mSweepAngle = 360;
    /**
     * Rotates the whole arc; unlike the start and sweep angles, it is not clamped.
     */
    private int mRotation = 0;
    private boolean mRoundedEdges = false;
    private boolean mClockwise = true;

    private final RectF mArcRect = new RectF();
    private Paint mArcPaint;
    private Paint mProgressPaint;

    public SeekArc(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the theme's seekArcStyle attribute as the default style.
        init(context, attrs, R.attr.seekArcStyle);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        float density = context.getResources().getDisplayMetrics().density;
        int arcColor = Color.rgb(233, 233, 233);
        int progressColor = Color.rgb(240, 80, 60);
        // Converting first makes the fallback values passed to getDimensionPixelSize already be in
        // pixels.
        mProgressWidth = (int) (mProgressWidth * density);
        mArcWidth = (int) (mArcWidth * density);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Sector, defStyle, 0);
            mThumb = a.getDrawable(R.styleable.Sector_thumb);
            mThumbOffset = a.getDimensionPixelSize(R.styleable.Sector_thumbOffset, mThumbOffset);
            mMax = a.getInteger(R.styleable.Sector_maxProgress, mMax);
            mProgress = a.getInteger(R.styleable.Sector_sectorProgress, mProgress);
            mProgressWidth = a.getDimensionPixelSize(R.styleable.Sector_progressWidth, mProgressWidth);
            mArcWidth = a.getDimensionPixelSize(R.styleable.Sector_arcWidth, mArcWidth);
            mStartAngle = a.getInt(R.styleable.Sector_startAngle, mStartAngle);
            mSweepAngle = a.getInt(R.styleable.Sector_sweepAngle, mSweepAngle);
            mRotation = a.getInt(R.styleable.Sector_srotation, mRotation);
            mRoundedEdges = a.getBoolean(R.styleable.Sector_roundEdges, mRoundedEdges);
            mClockwise = a.getBoolean(R.styleable.Sector_clockwise, mClockwise);
            arcColor = a.getColor(R.styleable.Sector_arcColor, arcColor);
            progressColor = a.getColor(R.styleable.Sector_sectorProgressColor, progressColor);
            a.recycle();
        }
        if (mThumb != null) {
            // Centres the thumb's bounds on the origin, so the translate in onDraw puts the
            // thumb's centre on the arc.
            int halfW = mThumb.getIntrinsicWidth() / 2;
            int halfH = mThumb.getIntrinsicHeight() / 2;
            mThumb.setBounds(-halfW, -halfH, halfW, halfH);
        }
        // Keeping the max at 1 or more prevents division by zero in onDraw's progress sweep.
        // Progress, sweep and start are then forced into their ranges.
        mMax = Math.max(1, mMax);
        mProgress = Math.max(0, Math.min(mMax, mProgress));
        mSweepAngle = Math.max(0, Math.min(360, mSweepAngle));
        mStartAngle = Math.max(0, Math.min(360, mStartAngle));

        // createPaint reads mRoundedEdges, so the paints must be built after the attributes are
        // read.
        mArcPaint = createPaint(arcColor, mArcWidth);
        mProgressPaint = createPaint(progressColor, mProgressWidth);
    }

    private Paint createPaint(int color, int width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        if (mRoundedEdges) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        return paint;
    }

    /**
     * Values outside 0 to maxProgress are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The arc is a circle centred in the view, inset so the stroke and thumb fit.
        int size = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
        // Insets by half of the wider stroke so that neither stroke is clipped. For example, a 200
        // by 300 px view with no padding and an 8 px progress stroke gives size 200, inset 4, and
        // a rectangle from (4, 54) to (196, 246).
        int inset = Math.max(mArcWidth, mProgressWidth) / 2;
        if (mThumb != null) {
            // A thumb larger than the stroke needs half its larger side, less mThumbOffset, of
            // inset.
            inset = Math.max(inset, Math.max(mThumb.getIntrinsicWidth(), mThumb.getIntrinsicHeight()) / 2 - mThumbOffset);
        }
        float left = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - size) / 2f + inset;
        float top = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom() - size) / 2f + inset;
        mArcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the view is too small for its strokes, the rectangle has no width and nothing is
        // drawn.
        if (mArcRect.width() <= 0) {
            return;
        }
        float direction = mClockwise ? 1f : -1f;
        // Converts the arc's angle, where 0 is at the top, to a Canvas angle. Clockwise with start
        // 30 gives -60; counter-clockwise gives -120.
        float arcStart = ANGLE_OFFSET + mRotation + direction * mStartAngle;
        // The float cast avoids integer division. For example, progress 25 of 100 on a 360 degree
        // sweep gives 90 degrees.
        float progressSweep = (float) mProgress / mMax * mSweepAngle;
        canvas.drawArc(mArcRect, arcStart, direction * mSweepAngle, false, mArcPaint);
        canvas.drawArc(mArcRect, arcStart, direction * progressSweep, false, mProgressPaint);

        if (mThumb != null) {
            // The thumb sits at the progress end, on a circle whose radius is half the rectangle's
            // width, since the rectangle is square.
            double angle = Math.toRadians(arcStart + direction * progressSweep);
            float radius = mArcRect.width() / 2f;
            float x = (float) (mArcRect.centerX() + radius * Math.cos(angle));
            float y = (float) (mArcRect.centerY() + radius * Math.sin(angle));
            // save and restore keep the translation from affecting anything drawn afterwards.
            canvas.save();
            canvas.translate(x, y);
            mThumb.draw(canvas);
            canvas.restore();
        }
    }
}
