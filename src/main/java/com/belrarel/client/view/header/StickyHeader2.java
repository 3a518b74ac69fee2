package com.belrarel.client.view.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A header kept at the top of a scrolling view: it slides up with the content until only
 * mMinHeightHeader of it is left. Subclasses tie it to one kind of scrolling view.
 */
public abstract class StickyHeader2 {

    protected Context mContext;
    protected View mHeader;
    protected int mMinHeightHeader;
    protected HeaderAnimator mHeaderAnimator;
    protected int mHeightHeader;
    protected int mMaxHeaderTranslation;

    /**
     * Waits for the first layout when the header has no height yet.
     */
    protected void measureHeaderHeight() {
        int height = mHeader.getHeight();
        if (height > 0) {
            setHeightHeader(height);
            return;
        }
        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mHeader.getHeight();
                if (height > 0) {
                    mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    setHeightHeader(height);
                }
            }
        });
    }

    /**
     * Fixes the header at its measured height, so content changes do not resize it while it
     * moves, and sets the animator up.
     */
    protected void setHeightHeader(int heightHeader) {
        mHeightHeader = heightHeader;
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp != null) {
            lp.height = heightHeader;
            mHeader.setLayoutParams(lp);
        }
        mMaxHeaderTranslation = Math.min(0, mMinHeightHeader - mHeightHeader);
        mHeaderAnimator.setupAnimator(mHeader, mMinHeightHeader, mHeightHeader, mMaxHeaderTranslation);
    }
}
