package com.belrarel.client.view.header;

import android.view.View;

/**
 * Moves a sticky header as its scroll view scrolls. The StickyHeader2 sets it up once the header's
 * height is known, then calls onScroll with the scrolled distance (0 at the top, negative below).
 */
public abstract class HeaderAnimator {

    private View mHeader;
    private int mMinHeightHeader;
    private int mHeightHeader;
    /**
     * How far up the header may go: minHeight - height, so 0 or negative.
     */
    private int mMaxTranslation;

    public abstract void onScroll(int scrolledY);

    /**
     * Called when header, heights and maximum translation are known.
     */
    protected abstract void onAnimatorReady();

    void setupAnimator(View header, int minHeightHeader, int heightHeader, int maxTranslation) {
        this.mHeader = header;
        this.mMinHeightHeader = minHeightHeader;
        this.mHeightHeader = heightHeader;
        this.mMaxTranslation = maxTranslation;
        onAnimatorReady();
    }

    public View getHeader() {
        return mHeader;
    }

    public int getMinHeightHeader() {
        return mMinHeightHeader;
    }

    public int getHeightHeader() {
        return mHeightHeader;
    }

    public int getMaxTranslation() {
        return mMaxTranslation;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
