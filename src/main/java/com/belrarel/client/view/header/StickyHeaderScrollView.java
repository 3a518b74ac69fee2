package com.belrarel.client.view.header;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sticky header over a ScrollView. The scroll view gets a top padding as tall as the header, so
 * its content starts under the header, and every scroll moves the header through the animator.
 * A scroll view carries one sticky header: building another for it releases the previous one
 * (its padding, listener and header position).
 */
public class StickyHeaderScrollView extends StickyHeader2 {

    private static final Map<ScrollView, WeakReference<StickyHeaderScrollView>> ACTIVE =
            new WeakHashMap<ScrollView, WeakReference<StickyHeaderScrollView>>();

    private final ScrollView mScrollView;
    private int mAddedPadding;
    private boolean mReleased;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (!mReleased && mHeightHeader > 0) {
                        mHeaderAnimator.onScroll(-mScrollView.getScrollY());
                    }
                }
            };

    public StickyHeaderScrollView(Context context, ScrollView scrollView, View header, int minHeightHeader,
            HeaderAnimator headerAnimator) {
        this.mContext = context;
        this.mScrollView = scrollView;
        this.mHeader = header;
        this.mMinHeightHeader = minHeightHeader;
        this.mHeaderAnimator = headerAnimator;
    }

    /**
     * Attaches the header to the scroll view. With allowTouchBehindHeader, touches on the header
     * are passed on to the scroll view, so the page can be dragged by its header too.
     */
    public void build(boolean allowTouchBehindHeader) {
        WeakReference<StickyHeaderScrollView> previousRef =
                ACTIVE.put(mScrollView, new WeakReference<StickyHeaderScrollView>(this));
        StickyHeaderScrollView previous = previousRef != null ? previousRef.get() : null;
        if (previous != null && previous != this) {
            previous.release();
        }
        measureHeaderHeight();
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
        if (allowTouchBehindHeader) {
            mHeader.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MotionEvent copy = MotionEvent.obtain(event);
                    copy.offsetLocation(mHeader.getLeft() - mScrollView.getLeft(),
                            mHeader.getTop() + mHeader.getTranslationY() - mScrollView.getTop());
                    boolean handled = mScrollView.dispatchTouchEvent(copy);
                    copy.recycle();
                    return handled;
                }
            });
        }
    }

    @Override
    protected void setHeightHeader(int heightHeader) {
        if (mReleased) {
            return;
        }
        super.setHeightHeader(heightHeader);
        // The placeholder for the header: the content starts below it and scrolls under it.
        mScrollView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop() - mAddedPadding + heightHeader,
                mScrollView.getPaddingRight(), mScrollView.getPaddingBottom());
        mAddedPadding = heightHeader;
        mScrollView.setClipToPadding(false);
        mHeaderAnimator.onScroll(-mScrollView.getScrollY());
    }

    private void release() {
        mReleased = true;
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        mScrollView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop() - mAddedPadding,
                mScrollView.getPaddingRight(), mScrollView.getPaddingBottom());
        mAddedPadding = 0;
        mHeader.setTranslationY(0);
        mHeader.setOnTouchListener(null);
    }
}
