/*
 * Draws one filled circle inside the padded content area, gray at first. setCircleColor stores a
 * new colour and invalidates, so the next onDraw repaints with it.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle centred in the view, as large as the smaller side allows. The screens switch
 * its colour to mark the selected guide page.
 */
public class CustomCircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleColor = Color.GRAY;

    public CustomCircleView(Context context) {
        super(context);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is removed from both sides, so the circle stays inside the content box; a 40 by
        // 30 view with 5 padding on every side gives 30 by 20 and a radius of 10.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleColor);
        // The centre is shifted by the left and top padding, so uneven padding moves the circle
        // off the view's middle.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mPaint);
    }
}
