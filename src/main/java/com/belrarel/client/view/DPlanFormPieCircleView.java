/*
 * Draws a ring chart. Each item becomes a filled wedge, drawn clockwise from 280 degrees, whose
 * angle is its percent over a running total. A white disc is then painted over the center so only
 * a band remains. setData parses every item's percent string once to build that total and requests
 * a redraw. onDraw parses each item again to size its wedge.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.model.DPlanFormItem;
import com.belrarel.client.utils.Util;

import java.util.List;

public class DPlanFormPieCircleView extends View {

    private Paint mPaint = new Paint();

    private List<DPlanFormItem> percent;
    /**
     * Divisor for the slice angles; every setData call resets it to 1 and adds the item percents
     * to it.
     */
    private int count = 1;
    /**
     * Half the view width, recomputed on every draw; it also places the center of the inner white
     * disc.
     */
    private int radius;
    private RectF rectF;

    private int innerRadius;

    public DPlanFormPieCircleView(Context context) {
        super(context);
    }

    public DPlanFormPieCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPlanFormPieCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        radius = getWidth() / 2;

        if (percent != null && !percent.isEmpty()) {
            // The bounds are the width by twice the radius, so an odd width such as 101 gives an
            // oval 101 by 100.
            rectF = new RectF(0, 0, getWidth(), radius * 2);
            float startAngle = 280;

            for (int i = 0; i < percent.size(); i++) {
                mPaint.setColor(Util.getColorByString(percent.get(i).getColor()));

                // With items 30 and 70 the total is 101, so the first sweep is 30/101*360, about
                // 106.9 degrees.
                float sweepAnngle = getFloatPercent(percent.get(i)) / (count == 0 ? 1 : count) * 360;
                /** 最后一个图形没算出角度时导致不完整,此时需要特别处理 */
                if (i == (percent.size() - 1)) {
                    // 640 is the start angle 280 plus a full turn, so this sweep always ends where
                    // the first wedge began. In the 30/70 example the second wedge starts at 386.9
                    // and sweeps 253.1, which also takes up the gap left by the extra 1 in the
                    // divisor.
                    canvas.drawArc(rectF, startAngle, (370 + 270 - startAngle), true, mPaint);
                } else {
                    canvas.drawArc(rectF, startAngle, sweepAnngle, true, mPaint);
                }
                // Advances past the computed sweep; after the last item the value is not read
                // again.
                startAngle += sweepAnngle;
            }
        }
        mPaint.setColor(getResources().getColor(R.color.WHITE));
        // The white circle shares the wedges' center and is 10dip smaller, leaving a band of that
        // width.
        innerRadius = radius - getResources().getDimensionPixelOffset(R.dimen.dimen_10_dip);
        canvas.drawCircle(radius, radius, innerRadius, mPaint);
    }

    private float getFloatPercent(DPlanFormItem item) {
        float percent = 0.0f;
        // Null items and null or empty strings count as 0. Every "%" is removed before parsing, so
        // "12.5%" gives 12.5, while other non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (null != item && !TextUtils.isEmpty(item.getPercent())) {
            percent = Float.parseFloat((item.getPercent().contains("%") ? item.getPercent().replace("%", "")
                    : item.getPercent()));
        }
        return percent;
    }

    /**
     * The list must not be null. Because count is an int, each += narrows the sum back to int, so
     * fractions are dropped at every step: 1 + 33.5 gives 34.
     */
    public void setData(List<DPlanFormItem> percent) {
        this.percent = percent;
        count = 1;
        for (DPlanFormItem item : percent) {
            count += getFloatPercent(item);
        }
        invalidate();

    }
}
