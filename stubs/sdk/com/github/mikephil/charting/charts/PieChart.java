/*
 * Draws the entries of its one data set as a pie and turns a finished tap into a selection. onDraw
 * and indexAt both rebuild the circle from the padded view size less the selection shift, and both
 * walk the entries in the same order from the top, skipping values of zero or below. That is why
 * the slice a tap finds is the slice drawn under it. mSelectedIndex is the only state they share,
 * and setData resets it to -1.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's pie chart, which can't be had here. It draws each entry as a
 * slice in its colour, clockwise from the top, with a white hole and a half-transparent ring
 * round it. A tap on a slice selects it (the slice is drawn pushed out); a tap on the selected
 * slice or outside the ring clears the selection. Each change is reported to the listener. The
 * description and the legend are accepted but not drawn.
 */
public class PieChart extends View {
    private static final float START_ANGLE = 270f;
    private static final float SELECTION_SHIFT_DP = 6f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();
    private final RectF mSliceRect = new RectF();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private String mDescription = "";
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private OnChartValueSelectedListener mListener;
    private int mSelectedIndex = -1;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setAlpha(100);
    }

    /**
     * The text is stored but never drawn, unlike MPAndroidChart's chart, which draws its
     * description.
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the half-transparent ring round the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /** Sets the slices to draw; any selection is cleared. Call invalidate() to redraw. */
    public void setData(PieData data) {
        mData = data;
        mSelectedIndex = -1;
    }

    private List<Entry> entries() {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        return mData.getDataSet().getYVals();
    }

    private float total(List<Entry> entries) {
        float sum = 0f;
        for (Entry e : entries) {
            if (e.getVal() > 0) {
                sum += e.getVal();
            }
        }
        return sum;
    }

    private float shift() {
        return SELECTION_SHIFT_DP * getResources().getDisplayMetrics().density;
    }

    private void computeCircle() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.max(0f, Math.min(w, h) / 2f - shift());
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> entries = entries();
        if (entries == null) {
            return;
        }
        float total = total(entries);
        if (total <= 0f) {
            return;
        }
        computeCircle();
        float radius = mCircle.width() / 2f;
        if (radius <= 0f) {
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            float val = entries.get(i).getVal();
            if (val <= 0) {
                continue;
            }
            float sweep = val / total * 360f;
            mSliceRect.set(mCircle);
            if (i == mSelectedIndex) {
                double mid = Math.toRadians(angle + sweep / 2f);
                mSliceRect.offset((float) (Math.cos(mid) * shift()), (float) (Math.sin(mid) * shift()));
            }
            mSlicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mSliceRect, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        float cx = mCircle.centerX();
        float cy = mCircle.centerY();
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mRingPaint);
        }
        if (mHoleRadiusPercent > 0f) {
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
    }

    /**
     * Only a down and an up are handled, so a drag does not rotate the pie as it does by default
     * in MPAndroidChart; no value labels are drawn on slices either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(indexAt(event.getX(), event.getY()));
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Index of the entry under the point, or -1 when the point is not on a slice. */
    private int indexAt(float x, float y) {
        List<Entry> entries = entries();
        float total = total(entries);
        if (total <= 0f) {
            return -1;
        }
        computeCircle();
        float radius = mCircle.width() / 2f;
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius || distance < radius * mHoleRadiusPercent / 100f) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float val = entries.get(i).getVal();
            if (val <= 0) {
                continue;
            }
            start += val / total * 360f;
            if (fromStart < start) {
                return i;
            }
        }
        return -1;
    }

    private void select(int index) {
        if (index < 0 || index == mSelectedIndex) {
            mSelectedIndex = -1;
            invalidate();
            if (mListener != null) {
                mListener.onNothingSelected();
            }
            return;
        }
        mSelectedIndex = index;
        invalidate();
        if (mListener != null) {
            Entry entry = entries().get(index);
            mListener.onValueSelected(entry, 0, new Highlight(entry.getXIndex(), 0));
        }
    }
}
