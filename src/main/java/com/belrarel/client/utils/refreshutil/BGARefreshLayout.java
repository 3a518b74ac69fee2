package com.belrarel.client.utils.refreshutil;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrarel.client.R;

/**
 * Pull-to-refresh layout: a header (from BGAIQianjinRefreshViewHolder) sits hidden above the
 * content, its one child from the layout file. When the content is at its top, pulling down shows
 * the header; released after the whole header showed, it starts refreshing and tells the delegate
 * (onBGARefreshLayoutBeginRefreshing); released earlier, it hides again. endRefreshing hides it.
 * setDelegate must be called: it creates the header.
 */
public class BGARefreshLayout extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * The header moves half as far as the finger.
     */
    private static final float PULL_RATIO = 0.5f;
    private static final long ANIMATION_DURATION = 300;

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mRefreshHeaderView;
    private View mContentView;
    private int mHeaderHeight;
    private int mState = STATE_IDLE;
    private final int mTouchSlop;

    private float mDownY = -1;
    private int mStartPaddingTop;
    private boolean mIsBeingDragged;
    private ValueAnimator mPaddingAnimator;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
    }

    /**
     * Creates the header for context and sends refresh requests to delegate.
     */
    public void setDelegate(Context context, BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
        if (mRefreshViewHolder != null) {
            return;
        }
        BGAIQianjinRefreshViewHolder holder = new BGAIQianjinRefreshViewHolder(context, false);
        holder.setPullDownImageResource(R.drawable.belrarel_loading1, R.drawable.belrarel_loading1);
        holder.setChangeToReleaseRefreshAnimResId(R.anim.bga_refresh_mt_change_to_release_refresh);
        holder.setRefreshingAnimResId(R.drawable.refresh_loading);
        mRefreshViewHolder = holder;

        mRefreshHeaderView = holder.getRefreshHeaderView();
        mRefreshHeaderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mRefreshHeaderView.getMeasuredHeight();
        setHeaderPaddingTop(-mHeaderHeight);
        addView(mRefreshHeaderView, 0);
        holder.changeToIdle();
    }

    /**
     * Shows the header refreshing without telling the delegate: the screen starts its own load.
     */
    public void beginRefreshingNoCallBack() {
        if (mRefreshViewHolder == null || mState == STATE_REFRESHING) {
            return;
        }
        mState = STATE_REFRESHING;
        mRefreshViewHolder.changeToRefreshing();
        animateHeaderPaddingTop(0);
    }

    /**
     * Ends a refresh and hides the header.
     */
    public void endRefreshing() {
        if (mRefreshViewHolder == null || mState != STATE_REFRESHING) {
            return;
        }
        mState = STATE_IDLE;
        mRefreshViewHolder.onEndRefreshing();
        mRefreshViewHolder.changeToIdle();
        animateHeaderPaddingTop(-mHeaderHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshViewHolder == null || mState == STATE_REFRESHING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY == -1) {
                    mDownY = ev.getY();
                }
                // Only a downward pull while the content cannot scroll further up is ours.
                if (ev.getY() - mDownY > mTouchSlop && !canContentScrollUp(mContentView)) {
                    startDrag(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshViewHolder == null || mState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down that no child took: the pull may start here.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    if (mDownY == -1 || ev.getY() - mDownY <= mTouchSlop || canContentScrollUp(mContentView)) {
                        return true;
                    }
                    startDrag(ev.getY());
                }
                handlePull(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    handleRelease(ev.getAction() == MotionEvent.ACTION_UP);
                }
                mIsBeingDragged = false;
                mDownY = -1;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(float y) {
        mIsBeingDragged = true;
        mDownY = y;
        if (mPaddingAnimator != null) {
            mPaddingAnimator.cancel();
        }
        mStartPaddingTop = mRefreshHeaderView.getPaddingTop();
    }

    private void handlePull(float y) {
        int paddingTop = Math.max(-mHeaderHeight, mStartPaddingTop + (int) ((y - mDownY) * PULL_RATIO));
        setHeaderPaddingTop(paddingTop);
        int shown = paddingTop + mHeaderHeight;
        if (mHeaderHeight > 0) {
            mRefreshViewHolder.handleScale((float) shown / mHeaderHeight, shown);
        }
        if (paddingTop >= 0) {
            if (mState != STATE_RELEASE_REFRESH) {
                mState = STATE_RELEASE_REFRESH;
                mRefreshViewHolder.changeToReleaseRefresh();
            }
        } else if (mState != STATE_PULL_DOWN) {
            mState = STATE_PULL_DOWN;
            mRefreshViewHolder.changeToPullDown();
        }
    }

    private void handleRelease(boolean released) {
        if (released && mState == STATE_RELEASE_REFRESH) {
            mState = STATE_REFRESHING;
            mRefreshViewHolder.changeToRefreshing();
            animateHeaderPaddingTop(0);
            if (mDelegate != null) {
                mDelegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        } else {
            mState = STATE_IDLE;
            mRefreshViewHolder.changeToIdle();
            animateHeaderPaddingTop(-mHeaderHeight);
        }
    }

    /**
     * True when the view, or a scrolling view inside it, can still scroll towards its top.
     */
    private boolean canContentScrollUp(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canContentScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setHeaderPaddingTop(int paddingTop) {
        mRefreshHeaderView.setPadding(mRefreshHeaderView.getPaddingLeft(), paddingTop,
                mRefreshHeaderView.getPaddingRight(), mRefreshHeaderView.getPaddingBottom());
    }

    private void animateHeaderPaddingTop(int target) {
        if (mPaddingAnimator != null) {
            mPaddingAnimator.cancel();
        }
        mPaddingAnimator = ValueAnimator.ofInt(mRefreshHeaderView.getPaddingTop(), target);
        mPaddingAnimator.setDuration(ANIMATION_DURATION);
        mPaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderPaddingTop((Integer) animation.getAnimatedValue());
            }
        });
        mPaddingAnimator.start();
    }

    /**
     * The screen that loads the data.
     */
    public interface BGARefreshLayoutDelegate {
        /**
         * A pull started a refresh; the screen calls endRefreshing when its load ends.
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Part of the delegate contract for loading more. This layout makes its header with
         * loading more turned off, so it never asks; the screens page through their own list
         * listeners.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
