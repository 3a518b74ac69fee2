package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that JazzyViewPager puts around each page when its outline is enabled. It draws a border
 * in the pager's outline colour, visible while the page is being swiped (setOutlineAlpha).
 */
public class OutlineContainer extends FrameLayout {

    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mOutlineAlpha = 0f;

    public OutlineContainer(Context context) {
        super(context);
        init();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mOutlinePaint.setColor(Color.WHITE);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setOutlineColor(int color) {
        mOutlinePaint.setColor(color);
        invalidate();
    }

    /**
     * 0 hides the border, 1 shows it in full.
     */
    public void setOutlineAlpha(float alpha) {
        mOutlineAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOutlineAlpha > 0f) {
            int color = mOutlinePaint.getColor();
            mOutlinePaint.setAlpha((int) (Color.alpha(color) * mOutlineAlpha));
            float inset = mOutlinePaint.getStrokeWidth() / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mOutlinePaint);
            mOutlinePaint.setColor(color);
        }
    }
}
