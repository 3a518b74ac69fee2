/*
 * Horizontal ruler picker that draws labelled ticks around a current value held under a centered
 * red line. The user drags or flings it to change that value in fixed steps between a minimum and
 * a maximum. Finger moves build a pixel offset in mScrollX, and moveValue turns each whole step
 * width of that offset into a value change. On release, getValue snaps the remainder to a step,
 * clamps the value and clears the offset. A Scroller fling then feeds further offsets through
 * computeScroll until it ends. Callers should run initValue and setMaxValue before setValue or any
 * dragging, because those calls set the step, the limits and the drag scale.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.gartario.libs.xutil.XLog;

public class MyRule extends View {
    private Paint mLinePaint;// 主刻度画笔
    private Paint mLineShortPaint;// 副刻度画笔
    private TextPaint mTextPaint;// 文字画笔

    private float density;// 屏幕密度
    private int mScale;// 可取的最小值
    private int mMaxValue;// 设置的最大值
    private int mValue; // 设置的当前值
    private ChangeValueListener changeValueListener;// 改变值监听
    private Scroller scroller;// scroller
    private int mLastX;// 上次点击的位置值
    private int mScrollX;// x方向的移动距离
    private Bitmap centerLine;// 中间红色的线

    /**
     * Upper end of the drawn scale: the maximum rounded up to a multiple of 1000 by setMaxValue.
     * It is 0 until then, so only the 0 label is drawn.
     */
    int drawValue;

    // 每移动一格改变的数值
    private int minValue = 50;
    // 刻度线移动时的密度
    private float moveDensity;
    /**
     * moveDensity is the dp of drag that counts as one step in moveValue, and moveDensityDouble is
     * the dp removed from the offset per step. Both stay 0 until initValue runs.
     */
    private float moveDensityDouble;
    /**
     * Drawing scale in dp per 50 units, so 1000 units span 60 dp.
     */
    private float number = 3;

    private VelocityTracker velocityTracker;
    private CanRefreshHttpListener canRefreshHttpListener;
    int mHeight;
    /**
     * Cleared by setMaxValue(0); onTouchEvent then returns false and the ruler cannot be moved.
     */
    boolean isCanMove = true;
    private int type;
    private Rect shotLine = new Rect();
    private int scaleValue = 0;// 相邻刻度之间的间距
    private Context mContext;
    int lineColor = 0xffaaaaaa;

    public MyRule(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        mValue = 50;// 值
        mScale = 50;// 最小值
        mMaxValue = 50000;
        scroller = new Scroller(getContext());

        density = getContext().getResources().getDisplayMetrics().density;

        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(this.getResources().getColor(R.color.v4_fontColor_6));
        mLinePaint = new Paint();// 主刻度画笔
        mLinePaint.setColor(0xffaaaaaa);
        mLineShortPaint = new Paint();// 副刻度画笔
        mLineShortPaint.setColor(lineColor);
        Resources res = getContext().getResources();
        centerLine = BitmapFactoryInstrumentation.decodeResource(res, R.drawable.pic_redline);
    }

    /**
     * A step of 50 uses the drawing scale of 3 dp for both drag scales. Any other step counts 8 dp
     * per step but removes 12 dp from the offset. The step also becomes the minimum and the
     * current value.
     */
    public void initValue(int i) {
        if (i == 50) {
            moveDensity = number;
            moveDensityDouble = number;
        } else {
            moveDensity = 8;
            moveDensityDouble = 12;
        }
        minValue = i;
        mValue = i;
        mScale = i;
    }

    public void setMaxValue(int value) {
        // A zero maximum locks the ruler on a 0 to 5000 scale and, unlike other values, does not
        // request a redraw.
        if (value == 0) {
            drawValue = 5000;
            isCanMove = false;
            mMaxValue = 5000;
        } else {
            if (value <= 1000) {
                drawValue = 1000;
            } else {
                int yu = value % 1000;
                if (yu == 0) {
                    drawValue = value;
                } else {
                    // Rounds up to the next thousand, so 2300 gives 1000 * (2 + 1) = 3000, while
                    // an exact multiple such as 4000 stays as it is.
                    drawValue = 1000 * (value / 1000 + 1);
                }
            }
            mMaxValue = value;
            isCanMove = true;
            postInvalidate();
        }
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        // Walks the scale in steps of 50 but draws only multiples of 1000 that lie no more than
        // 100 px outside the view's edges.
        for (int i = 0; i <= drawValue; i += 50) {
            float textX = getTextX(i);
            if (textX <= -100 || textX >= getWidth() + 100 || i % 1000 != 0) {
                XLog.d("something");
                continue;
            }
            float textWidth = Layout.getDesiredWidth(String.valueOf(i), mTextPaint);
            float drawTextX = textX - textWidth / 2;
            // The label is centered on its tick and drawn 12 dp above the bottom. The major tick
            // is 1 px wide and 8 dp tall, measured up from mHeight.
            canvas.drawText(String.valueOf(i), drawTextX, getHeight() - (int) (12 * density), mTextPaint);
            Rect rect = new Rect();
            rect.set((int) textX, mHeight - (int) (8 * density), (int) (textX) + 1, mHeight);
            canvas.drawRect(rect, mLinePaint);
            // The last label gets no minor ticks after it.
            if (i >= drawValue) {
                break;
            }
            // Every multiple of 1000 passes this test, so each label gets five 4 dp minor ticks
            // spaced scaleValue apart, the first one overlapping the major tick.
            if (i % 100 == 0) {
                for (int j = 0; j < 5; j++) {
                    shotLine.set((int) (textX + scaleValue * j), mHeight - (int) (4 * density), (int) (textX + scaleValue * j + 1), mHeight);
                    canvas.drawRect(shotLine, mLineShortPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * 返回画数字的X坐标，mValue为左右移动的中心刻度位置
     */
    private float getTextX(int index) {
        float textX;
        // The current value sits at the horizontal center, shifted by the pending drag offset. For
        // example, width 1000, mScrollX 0, mValue 2000, density 2 and index 1000 give 500 -
        // (int)(3 * 1000 * 2 / 50) = 380.
        int textCenter = getWidth() / 2 - mScrollX;
        textX = textCenter - (int) (number * (mValue - index) * density / 50);
        return textX;
    }

    private void drawCenterMap(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap(centerLine, (getWidth() - centerLine.getWidth()) / 2, 0, mLinePaint);
        canvas.restore();
    }

    private void motionEvent(MotionEvent event) {
        XLog.d(event.getAction() + "");
        // Velocity is in pixels per second. A fast enough lift starts an unbounded fling from x 0,
        // which lines up with mLastX because getValue has already reset it to 0.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            XLog.d("------------------------------fling----" + 0);
        }
    }

    private void getValue() {
        // Snaps the leftover offset to whole steps of 8 dp each. For example, density 2 and
        // mScrollX 10 give round(0.625) = 1 step, which adds minValue. The value is then clamped
        // and the offsets cleared, so the value again sits under the center.
        mValue = Math.round(mScrollX / (8 * density)) * minValue + mValue;
        if (mValue < mScale) {
            mValue = mScale;
        } else if (mValue > mMaxValue) {
            mValue = mMaxValue;
        }
        mLastX = 0;
        mScrollX = 0;
        changeVlueListener();
        postInvalidate();
    }

    private void changeVlueListener() {
        if (changeValueListener != null) {
            changeValueListener.onValueChange(mValue);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        drawCenterMap(canvas);
    }

    /**
     * Takes the offered sizes whatever the measure mode, so wrap_content uses all the space the
     * parent allows.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mHeight = getHeight();
        // One fifth of the pixel gap between the 0 and 1000 labels. The current value and offset
        // cancel out, so with density 2 this is 120 / 5 = 24 px.
        scaleValue = (int) (getTextX(1000) - getTextX(0)) / 5;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the ruler is locked, returning false leaves the gesture to the parent.
        if (isCanMove) {
            int action = event.getAction();
            int x = (int) event.getX();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // A new touch stops any running fling and starts a fresh offset.
                    scroller.forceFinished(true);
                    mLastX = x;
                    mScrollX = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Moving the finger left makes the offset positive, which raises the value.
                    mScrollX += mLastX - x;
                    moveValue();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchCancel(event, action);
                    // Returns before mLastX = x, which keeps the 0 that getValue set for the fling
                    // started in touchCancel.
                    return false;
            }
            mLastX = x;
            // Returning true for ACTION_DOWN is what lets the view receive the moves that follow.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records a statistics event chosen by type, snaps the value, may start a fling, and then
     * gives the refresh listener the snapped value once per lift. Values reached during the fling
     * go only to the change listener.
     */
    private void touchCancel(MotionEvent event, int action) {
        switch (type) {
            case 1:
                AppStatisticsUtil.onEvent(mContext, "40065");
                break;
            case 2:
                AppStatisticsUtil.onEvent(mContext, "40074");
                break;
            default:
                break;
        }
        XLog.i("======ACTION_UP == " + action);
        getValue();
        motionEvent(event);
        if (canRefreshHttpListener != null) {
            canRefreshHttpListener.onCanRefresh(mValue);
        }
    }

    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // When the fling reaches its end, the value is snapped. Otherwise the scroller
            // position is applied like a finger move, and that redraw triggers the next
            // computeScroll.
            if (scroller.getCurrX() == scroller.getFinalX()) { // over
                getValue();
            } else {
                int x = scroller.getCurrX();
                mScrollX += mLastX - x;
                moveValue();
                mLastX = x;
            }

        }
    }

    private void moveValue() {
        // Counts the whole steps in the offset. With step 50, density 2 and mScrollX 14, 14 / 6
        // gives 2 steps, so the value rises by 100 and the offset drops by 12 to 2.
        int changeVelue = (int) (mScrollX / (moveDensity * density));// 控制滑动快慢
        if (Math.abs(changeVelue) > 0) {
            mValue += minValue * changeVelue;
            mScrollX -= changeVelue * moveDensityDouble * density;
            // Reaching either limit pins the value, clears the offset and stops the fling. Landing
            // exactly on the minimum also counts as reaching it.
            if (mValue <= mScale || mValue > mMaxValue) {
                mValue = mValue <= mScale ? mScale : mMaxValue;
                mScrollX = 0;
                scroller.forceFinished(true);
            }
            changeVlueListener();
        }
        postInvalidate();
    }

    /**
     * Clamps to the current limits without notifying any listener. An equal value leaves the
     * offsets untouched.
     */
    public void setValue(int mValue) {
        if (this.mValue != mValue) {
            if (mValue < mScale) {
                this.mValue = mScale;
            } else if (mValue > mMaxValue) {
                this.mValue = mMaxValue;
            } else {
                this.mValue = mValue;
            }
            invalidate();
            mLastX = 0;
            mScrollX = 0;
        }
    }

    // 改变值监听
    public interface ChangeValueListener {
        /**
         * Called for each step change during a drag or fling, and after each snap.
         */
        public void onValueChange(int newValue);
    }

    // 是否可以刷新请求
    public interface CanRefreshHttpListener {
        /**
         * Called once per lift or cancel of a drag, with the snapped value.
         */
        public void onCanRefresh(int newValue);
    }

    public void setValueChangeListener(ChangeValueListener mValueChangeListener) {
        this.changeValueListener = mValueChangeListener;
    }

    public void setCanRefreshHttpListener(CanRefreshHttpListener mCanRefresh) {
        this.canRefreshHttpListener = mCanRefresh;
    }

    public int getType() {
        return type;
    }

    /**
     * Only selects which statistics event touchCancel records.
     */
    public void setType(int type) {
        this.type = type;
    }
}
