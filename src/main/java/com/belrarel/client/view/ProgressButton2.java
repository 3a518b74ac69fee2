/*
 * Draws a round button: a filled base circle, a pie slice from the top sized by progress over max,
 * and, while animating, a narrow wedge that sweeps round from the current progress. Values come
 * from styled attributes in init and change through setters that call invalidate so onDraw
 * repaints. The sweep is a Handler loop that reposts itself every mAnimationDelay milliseconds
 * while mAnimating is true. startAnimating, stopAnimating and the window attach and detach hooks
 * start, cancel or resume that loop. Max and progress survive recreation through SavedState.
 */
package com.belrarel.client.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.belrarel.client.R;

/**
 * 圆形View，带进度条
 */
public class ProgressButton2 extends CompoundButton {
    private Paint mCirclePaint; //圆圈画笔
    private Paint mProgressPaint; //进度条画笔
    private int mMax = 100; //进度条最大值
    /**
     * Boxed Float; onDraw divides it by mMax, so accepted values run from 0 to mMax.
     */
    private Float mProgress = 0f; //进度条当前值
    private int mInnerSize; //圆圈内部尺寸

    private boolean mAnimating = false; //是否在动画中
    /**
     * Progress units added per tick; with max 100, a speed of 1 moves the strip 3.6 degrees each
     * tick.
     */
    private int mAnimationSpeed = 1; //动画速度
    private int mAnimationDelay = 50; //动画延迟
    /**
     * Angular width in degrees, since onDraw passes it as the sweep angle of the strip wedge.
     */
    private int mAnimationStripWidth = 6; //动画块的宽度
    /**
     * Strip position in progress units; set to mProgress on start, on stop and on each wrap past
     * mMax.
     */
    private float mAnimationProgress = 0; //动画当前进度

    /**
     * Reused by every onDraw so no rectangle is allocated per frame.
     */
    private RectF mTempRectF = new RectF();

    //自定义View的默认样式
    public ProgressButton2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super, by which point field initializers, including mAnimationHandler, have
        // run, so init may start the animation loop.
        init(context, attrs, defStyle);
    }

    public ProgressButton2(Context context) {
        this(context, null);
    }

    public ProgressButton2(Context context, AttributeSet attrs) {
        // Supplies the theme attribute as default style; init also passes a fallback style
        // resource used when the theme sets none.
        this(context, attrs, R.attr.progressButtonStyle);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        //获取ProgressButton的属性
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyle, R.style.ProgressButton2_Pin_Compat);

        final Resources res = getResources();

        //自定义属性 进度
        mProgress = attributes.getFloat(3, mProgress);
        //自定义属性 最大值
        mMax = attributes.getInteger(4, mMax);
        //圆圈颜色
        int circleColor = res.getColor(R.color.account_circle_yellow);
        //进度条颜色 内置颜色
        int progressColor = res.getColor(R.color.account_circle_blue);
        // The attribute overrides the resource colour only when it is set; mInnerSize below
        // follows the same pattern.
        progressColor = attributes.getColor(6, progressColor);

        //圆圈内尺寸大小
        mInnerSize = res.getDimensionPixelSize(R.dimen.progress_inner_size);
        mInnerSize = attributes.getDimensionPixelSize(10, mInnerSize);

        //是否选中
        setChecked(attributes.getBoolean(11, false));
        //是否可点击
        setClickable(attributes.getBoolean(2, false));
        //是否有焦点
        setFocusable(attributes.getBoolean(1, false));

        boolean animating = attributes.getBoolean(12, mAnimating);
        mAnimationSpeed = attributes.getInteger(13, mAnimationSpeed);
        mAnimationDelay = attributes.getInteger(14, mAnimationDelay);
        mAnimationStripWidth = attributes.getInteger(15, mAnimationStripWidth);
        // Every attribute read happens before recycle, since the TypedArray must not be used
        // afterward.
        attributes.recycle();

        //圆圈画笔+颜色
        mCirclePaint = new Paint();
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setAntiAlias(true);

        //进度条画笔+颜色
        mProgressPaint = new Paint();
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setAntiAlias(true);

        //动画
        if (animating) {
            // Started last so the loop begins from the progress, speed and delay read above.
            startAnimating();
        }
    }

    /**
     * 设置进度颜色
     *
     * @param paintColor 颜色ID
     */
    public void setPaintColor(int paintColor) {
        // Takes a colour resource id and resolves it, unlike setProgressColor, which takes a
        // colour value.
        mProgressPaint.setColor(getResources().getColor(paintColor));
    }

    /**
     * 进度最大值
     *
     * @return
     */
    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // Max cannot drop below the current progress: with progress 80, setMax(50) throws, so
        // shrinking both needs setProgressAndMax.
        if (max <= 0 || max < mProgress) {
            throw new IllegalArgumentException(String.format("Max (%d) must be > 0 and >= %s", max, mProgress));
        }
        mMax = max;
        invalidate();
    }

    /**
     * 进度值
     *
     * @return
     */
    public float getProgress() {
        return mProgress;
    }

    public void setProgress(Float progress) {
        if (progress > mMax || progress < 0) {
            throw new IllegalArgumentException(String.format("Progress (%s) must be between %d and %d", progress, 0, mMax));
        }
        // Checked against the current mMax, so raising progress above it needs setMax first or
        // setProgressAndMax.
        mProgress = progress;
        invalidate();
    }


    public void setProgressAndMax(float progress, int max) {
        // Validates against the new max before assigning either field, so progress 10 with max 50
        // can replace progress 80 with max 100 in one call, which setMax(50) alone would reject.
        if (progress > max || progress < 0) {
            throw new IllegalArgumentException(String.format("Progress (%s) must be between %d and %d", progress, 0, max));
        }
        if (max <= 0) {
            throw new IllegalArgumentException(String.format("Max (%d) must be > 0", max));
        }
        mProgress = progress;
        mMax = max;
        invalidate();
    }


    /**
     * 进度条颜色
     *
     * @return
     */
    public int getProgressColor() {
        return mProgressPaint.getColor();
    }

    public void setProgressColor(int progressColor) {
        mProgressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * 圆圈颜色
     *
     * @return
     */
    public int getCircleColor() {
        return mCirclePaint.getColor();
    }

    public void setCircleColor(int circleColor) {
        mCirclePaint.setColor(circleColor);
        invalidate();
    }

    /**
     * 圆圈宽度
     *
     * @return
     */
    public int getInnerSize() {
        return mInnerSize;
    }

    public void setInnerSize(int innerSize) {
        // Diameter of the drawn circle in pixels; it is not limited to the view size.
        mInnerSize = innerSize;
        invalidate();
    }

    /**
     * 是否选中
     *
     * @return
     */
    public boolean isPinned() {
        // Pinned is the button's checked state under another name.
        return isChecked();
    }

    public void setPinned(boolean pinned) {
        setChecked(pinned);
    }

    /**
     * 是否在动画中
     *
     * @return
     */
    public boolean isAnimating() {
        return mAnimating;
    }

    /**
     * 动画速度
     *
     * @return
     */
    public int getAnimationSpeed() {
        return mAnimationSpeed;
    }

    /**
     * 动画延迟
     *
     * @return
     */
    public int getAnimationDelay() {
        return mAnimationDelay;
    }

    /**
     * 动画块的宽度
     *
     * @return
     */
    public int getAnimationStripWidth() {
        return mAnimationStripWidth;
    }

    /**
     * 设置动画速度
     *
     * @param animationSpeed
     */
    public void setAnimationSpeed(int animationSpeed) {
        // The animation setters take effect on the next handler tick and do not trigger a redraw
        // themselves.
        mAnimationSpeed = animationSpeed;
    }

    /**
     * 设置动画延迟
     *
     * @param animationDelay
     */
    public void setAnimationDelay(int animationDelay) {
        mAnimationDelay = animationDelay;
    }

    /**
     * 设置动画块宽度
     *
     * @param animationStripWidth
     */
    public void setAnimationStripWidth(int animationStripWidth) {
        mAnimationStripWidth = animationStripWidth;
    }

    /**
     * 开始动画
     */
    public void startAnimating() {
        // The guard keeps a second call from posting another message, which would run two
        // reposting chains and double the sweep rate.
        if (!mAnimating) {
            mAnimating = true;
            mAnimationProgress = mProgress;
            mAnimationHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimating() {
        mAnimating = false;
        // Resets the strip to the progress start and drops the pending tick; invalidate repaints
        // without the strip.
        mAnimationProgress = mProgress;
        mAnimationHandler.removeMessages(0);
        invalidate();
    }


    /**
     * 利用Hanlder 实现 进度条动画
     */
    private Handler mAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            if (mAnimating) {
                invalidate();
                mAnimationProgress += mAnimationSpeed;
                // Strictly greater: with progress 30, max 100 and speed 1, the strip runs from 30
                // to 100, then the step to 101 resets it to 30.
                if (mAnimationProgress > mMax) {
                    //进度回到初始值
                    mAnimationProgress = mProgress;
                }
                mAnimationHandler.sendEmptyMessageDelayed(0, mAnimationDelay);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimating) {
            // Clears any leftover tick before reposting so reattaching keeps a single chain.
            mAnimationHandler.removeMessages(0);
            mAnimationHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while detached but leaves mAnimating set, so onAttachedToWindow resumes the
        // sweep.
        mAnimationHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The half-pixel margin on each side widens the circle by one pixel; the offset uses
        // integer division, so width 100 and inner size 60 give left 19.5 and right 80.5.
        mTempRectF.set(-0.5f, -0.5f, mInnerSize + 0.5f, mInnerSize + 0.5f);
        mTempRectF.offset((this.getWidth() - mInnerSize) / 2, (this.getHeight() - mInnerSize) / 2);

        canvas.drawArc(mTempRectF, 0, 360, true, mCirclePaint);

        // Starts at -90, the top, and sweeps clockwise: progress 25 of max 100 gives a 90 degree
        // quarter.
        canvas.drawArc(mTempRectF, -90, 360 * mProgress / mMax, true, mProgressPaint);

        if (mAnimating) {
            // The strip starts at the angle for mAnimationProgress and spans mAnimationStripWidth
            // degrees; with max 100 and position 50 it begins at 90, the bottom.
            canvas.drawArc(mTempRectF, -90 + 360 * mAnimationProgress / mMax, mAnimationStripWidth, true, mProgressPaint);
        }
    }

    //保存变量（进度条最大值）、进度条当前值
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // With saving disabled, only the parent state is returned and progress is not kept.
        if (isSaveEnabled()) {
            SavedState state = new SavedState(superState);

            state.mMax = mMax;
            state.mProgress = mProgress;
            return state;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of another type goes wholly to the parent and leaves progress and max as they
        // are.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        mMax = ss.mMax;
        // Colours, inner size and animation settings are not saved; they come from attributes
        // again when the view is rebuilt.
        mProgress = ss.mProgress;
    }

    //变量
    public static class SavedState extends BaseSavedState {
        private int mMax;
        private float mProgress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads float then int, matching the write order in writeToParcel; changing one order
            // without the other corrupts restored values.
            mProgress = in.readFloat();
            mMax = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(mProgress);
            out.writeInt(mMax);
        }

        //创建parcelable SavedState 的内部类
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }


    /**
     * 开始动画
     *
     * @param progress
     * @param duration
     */
    public void startAnimate(final float progress, int duration) {

        // The animator drives the property named progress, reaching this view's progress accessors
        // by name.
        ObjectAnimator mProgressBarAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        mProgressBarAnimator.setDuration(duration);
        mProgressBarAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Applies the target once the animator ends so the final value is exact.
                setProgress(progress);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mProgressBarAnimator.reverse();
        mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = ((Float) animation.getAnimatedValue()).floatValue();
                // Each frame's value passes through setProgress, which checks it against mMax and
                // redraws.
                setProgress(percent);
            }
        });
        mProgressBarAnimator.start();
    }
}
