package com.belrarel.client.view.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collects the header, its collapsed height and its animator; a subclass builds the StickyHeader2
 * for its kind of scrolling view (falling back to HeaderStickyAnimator when no animator was set).
 */
public abstract class StickyHeaderBuilder {

    protected final Context mContext;
    protected View mHeader;
    protected int mMinHeight;
    protected HeaderAnimator mAnimator;
    /**
     * When true, touches on the header go on to the scrolling view under it.
     */
    protected boolean mAllowTouchBehindHeader;

    protected StickyHeaderBuilder(Context context) {
        mContext = context;
        mMinHeight = 0;
    }

    /**
     * The header is the view idHeader inside parent.
     */
    public StickyHeaderBuilder setHeader(int idHeader, ViewGroup parent) {
        mHeader = parent.findViewById(idHeader);
        return this;
    }

    /**
     * Height in pixels the header keeps when fully collapsed.
     */
    public StickyHeaderBuilder minHeightHeader(int minHeight) {
        mMinHeight = minHeight;
        return this;
    }

    /**
     * Without an animator the header only slides; see HeaderStickyAnimator.
     */
    public StickyHeaderBuilder animator(HeaderAnimator animator) {
        mAnimator = animator;
        return this;
    }

    public abstract StickyHeader2 build();
}
