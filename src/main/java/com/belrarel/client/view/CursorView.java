/*
 * Draws a half-disc selector with five positions. It shows a cover bitmap per position, a yellow
 * wedge whose sweep grows with the position, and a pointer bitmap rotated to the selected angle. A
 * touch or setcurrentPosition picks a target, notifies the PositionListener and starts an
 * AnimationThread, which posts 46 angle steps to the view's Handler. Each step sets pubAngle and
 * redraws; the last step commits currentPosition, swaps the cover and clears pubAngle. A new
 * animation can start only after the running one has finished.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.belrarel.client.utils.NumberUtil;
import com.gartario.libs.xutil.XLog;

public class CursorView extends View {

    /**
     * Degrees per position step: the animation turns (toPosition - currentPosition) * 46 over a
     * 46-iteration loop.
     */
    private static final float DURATION_ANGLE = 46.0f;
    private float centerX;
    private float centerY;
    private RectF rect;
    private RectF oval;
    private Paint shapePaint;
    private int currentPosition = 0;// 当前选中的位置
    private AnimationThread thread;

    /**
     * Centre angle in degrees of each position along the upper half: index 0 is 180 (far left),
     * index 4 is 0 (far right). Hit testing accepts 23 degrees either side.
     */
    private float[] angleList = {180F, 135F, 90F, 45F, 0F};
    /**
     * Pixel margin added below the half-disc in onMeasure and taken off the arc oval and the
     * pointer pivot.
     */
    private final int RESZIE_Y = getResources().getDimensionPixelSize(R.dimen.dimen_11_dip);
    private Bitmap bitmapCover;
    private PositionListener listener;
    private Bitmap bitmapPointer;
    /**
     * Pointer angles per position. onDraw rotates by 90 minus this value, so 180 gives -90 and 0
     * gives +90.
     */
    private float[] pointerAngleList = {180F, 136F, 90F, 44F, 0F};
    private Matrix baseMatrix = new Matrix();
    private Paint mPaint;
    /**
     * Offset added to both the wedge sweep and the pointer rotation during an animation. Only
     * AnimationR runnables on the handler thread write it, and it returns to 0 when the animation
     * ends.
     */
    private float pubAngle = 0;
    private PaintFlagsDrawFilter pfd;
    /**
     * Bound to the Looper of the thread that constructs the view, so AnimationR steps run there
     * rather than on the animation thread.
     */
    private Handler handler = new Handler();
    private RectF coverDestRect;

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getCoverBitmap(currentPosition);
        bitmapPointer = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_pointer);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
    }

    /**
     * Decodes a fresh cover bitmap for positions 0 to 4; any other value keeps the current bitmap.
     */
    private void getCoverBitmap(int currentPos) {
        if (currentPos == 0) {
            bitmapCover = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_month6);
        }
        if (currentPos == 1) {
            bitmapCover = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_month9);
        }
        if (currentPos == 2) {
            bitmapCover = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_month12);
        }
        if (currentPos == 3) {
            bitmapCover = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_month15);
        }
        if (currentPos == 4) {
            bitmapCover = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_month18);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        // Full width and RESZIE_Y shorter than the width, so the wedge is cut from its upper half.
        oval = new RectF(0f, 0f, getMeasuredWidth(), getMeasuredWidth() - RESZIE_Y);
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setColor(getResources().getColor(R.color.account_circle_yellow));
        // 绘制当前选中项的扇形
        if (currentPosition < angleList.length - 1) {
            float moreH = 20f;
            if (currentPosition == 0) {
                moreH = 18f;
            } else if (currentPosition == 3) {
                moreH = 20.5f;
            }
            // angleList is read in reverse here, so a higher position means a larger sweep.
            // pubAngle stretches or shrinks the sweep while animating.
            canvas.drawArc(oval, 160f, moreH + angleList[angleList.length - 1 - currentPosition] + pubAngle, true, shapePaint);
        } else {
            canvas.drawArc(oval, 160f, 41 + angleList[angleList.length - 1 - currentPosition] + pubAngle, true, shapePaint);
        }

        rect = new RectF();
        float right = getMeasuredWidth();
        float bottom = getMeasuredHeight();
        rect.right = right;
        rect.bottom = bottom - RESZIE_Y;
        // getPoistion measures touches from this bottom-middle point, which is refreshed on each
        // draw.
        centerX = right / 2f;
        centerY = bottom;

        coverDestRect = new RectF(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawBitmap(bitmapCover, null, coverDestRect, mPaint);
        baseMatrix.postTranslate(getMeasuredWidth() / 2f - bitmapPointer.getWidth() / 2f,
                getMeasuredHeight() - bitmapPointer.getHeight());// 指针底部中点移到视图底部中心
        // For position 2 the rotation is 90 - 90 = 0, leaving the pointer upright; position 0
        // gives -90.
        baseMatrix.postRotate((90f - pointerAngleList[currentPosition] + pubAngle), right / 2,
                bottom - RESZIE_Y - getResources().getDimensionPixelSize(R.dimen.dimen_2_dip));// 以指针下方中点为旋转点
        canvas.drawBitmap(bitmapPointer, baseMatrix, mPaint);
        // Resetting makes the next draw start from identity; otherwise the post* calls would pile
        // up across frames.
        baseMatrix.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Starts only when no animation is running, so touches during an animation are
            // ignored.
            if (thread == null || thread.done) {
                thread = new AnimationThread();
                // The listener hears the target before animating, while currentPosition still
                // holds the old value.
                thread.toPosition = this.getPoistion(event.getX(), event.getY());
                if (listener != null) {
                    listener.onPosition(thread.toPosition);
                }
                thread.start();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 根据touch点坐标，获取当前被选中项的索引
     *
     * @param x
     * @param y
     * @return
     */
    private int getPoistion(float x, float y) {
        int position = angleList.length - 1;// 默认选择最后一项
        double r = Math.sqrt((centerY - y) * (centerY - y)
                + (x - centerX) * (x - centerX));// 触点到中心点的距离
        // asin gives -90 to 90 degrees from the vertical offset. Points left of centre are
        // mirrored with 180 - j, so a touch 30 degrees above the left horizontal becomes 150 and
        // selects index 1 (112 to 158).
        double j = Math.asin((centerY - y) / r) * 180 / Math.PI;// 触点与中心点连线的角度值
        if (x < centerX) {
            j = 180 - j;
        } else if (NumberUtil.compare(x, centerX)) {
            j = 90;
        }
        for (int i = 0; i < angleList.length; i++) {
            // Bands are 46 degrees wide and half-open. Where two bands overlap, the lower index
            // wins because the loop breaks on the first match. Angles outside every band keep the
            // default last index.
            if (j >= angleList[i] - 23 && j < angleList[i] + 23) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setPositionListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Same start rule as a touch: the call is ignored while an animation runs.
     */
    public void setcurrentPosition(int pos) {
        if (thread == null || thread.done) {
            thread = new AnimationThread();
            thread.toPosition = pos;
            if (listener != null) {
                listener.onPosition(thread.toPosition);
            }
            thread.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is half the width plus RESZIE_Y, fitting the half-disc and its bottom margin; a
        // width of 600 with RESZIE_Y 33 gives 333.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2 + RESZIE_Y);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 移动动画线程内部类
     */
    class AnimationThread extends Thread {

        public int toPosition;
        /**
         * Volatile because AnimationR sets it on the handler thread while onTouchEvent and
         * setcurrentPosition read it.
         */
        private volatile boolean done;
        private float duration = 45f;// 基数
        private float angle;// 累计移动的角度

        @Override
        public void run() {
            // 从当前角度，移动到目标角度
            angle = 0f;
            // Moving from 1 to 3 gives 92 degrees, added as 92 / 45 per step with a 5 ms sleep
            // between steps. The value is negative when moving to a lower position.
            float targetAngle = (toPosition - currentPosition) * DURATION_ANGLE;
            for (int i = 0; i < DURATION_ANGLE; i++) {
                try {
                    sleep(5);
                } catch (InterruptedException e) {
                    XLog.e(e);
                }
                angle = angle + targetAngle / duration;
                // Each step posts its own AnimationR carrying a snapshot of the angle, so queued
                // steps keep their values as the thread moves on.
                AnimationR ar = new AnimationR();
                ar.angle = angle;
                // i is compared with the float 45, so only the final iteration, i = 45, marks its
                // runnable as finishing.
                if (i == duration) {
                    ar.finish = true;
                }
                handler.post(ar);
            }
        }

        class AnimationR implements Runnable {

            public float angle = 0f;
            public boolean finish;

            @Override
            public void run() {
                pubAngle = angle;
                if (finish) {
                    // The commit runs on the handler thread. The position, cover and pubAngle
                    // change together before done allows the next animation.
                    currentPosition = toPosition;
                    getCoverBitmap(currentPosition);
                    pubAngle = 0f;
                    done = true;
                }
                invalidate();
            }
        }
    }

    public interface PositionListener {
        void onPosition(int position);
    }
}
