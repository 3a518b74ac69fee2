package com.belrarel.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrarel.client.R;

/**
 * ListView with a picture header that stretches when the list is pulled down at its top. A pull
 * that stretches the header by at least a quarter of its height asks the listener to reload
 * (canRequestHttp) when the finger is lifted; the header then springs back.
 */
public class ImgListView extends ListView {

    private static final float PULL_RESISTANCE = 0.5f;

    private callBackListener mListener;
    private int mHeadImageRes;
    private FrameLayout mHeaderContainer;
    private ImageView mHeaderImage;
    private int mHeaderHeight;
    /**
     * How far the header is stretched beyond mHeaderHeight, in pixels.
     */
    private int mStretch;
    private float mLastY = -1;
    private ValueAnimator mResetAnimator;

    public ImgListView(Context context) {
        super(context);
    }

    public ImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImgListView);
        mHeadImageRes = ta.getResourceId(R.styleable.ImgListView_headimage, 0);
        ta.recycle();
    }

    public void setListener(callBackListener listener) {
        this.mListener = listener;
    }

    /**
     * Adds headView as the list header, drawn over the picture resId (0 keeps the picture of the
     * headimage attribute). Call it before setAdapter.
     */
    public void setImageId(View headView, int resId) {
        mHeaderContainer = new FrameLayout(getContext());
        // The picture fills whatever height the header content and the stretch give; its own size
        // does not count.
        mHeaderImage = new ImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            }
        };
        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageRes = resId != 0 ? resId : mHeadImageRes;
        if (imageRes != 0) {
            mHeaderImage.setImageResource(imageRes);
        }
        mHeaderContainer.addView(mHeaderImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHeaderContainer.addView(headView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderContainer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderContainer == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                if (mResetAnimator != null) {
                    mResetAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isHeaderAtTop() && (deltaY > 0 || mStretch > 0)) {
                    if (mStretch == 0) {
                        // The natural height, measured at the start of each pull.
                        mHeaderHeight = mHeaderContainer.getHeight();
                    }
                    mStretch = Math.max(0, mStretch + (int) (deltaY * PULL_RESISTANCE));
                    setStretch(mStretch);
                    if (mStretch > 0) {
                        // The list stays put while the header stretches.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mStretch > 0) {
                    boolean reload = mStretch >= mHeaderHeight / 4;
                    resetHeader();
                    if (reload && mListener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                        mListener.canRequestHttp();
                    }
                    // The list saw no drag, so it must not take the lift for a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHeaderAtTop() {
        return getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
    }

    /**
     * Stretch 0 gives the header back its wrap_content height, so later changes of the header's
     * content still size it.
     */
    private void setStretch(int stretch) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = stretch > 0 ? mHeaderHeight + stretch : ViewGroup.LayoutParams.WRAP_CONTENT;
        mHeaderContainer.setLayoutParams(lp);
    }

    private void resetHeader() {
        mResetAnimator = ValueAnimator.ofInt(mStretch, 0);
        mResetAnimator.setDuration(200);
        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStretch = (Integer) animation.getAnimatedValue();
                setStretch(mStretch);
            }
        });
        mResetAnimator.start();
    }

    /**
     * Told when a pull on the header asks for a reload.
     */
    public interface callBackListener {
        void canRequestHttp();
    }
}
