package com.belrarel.client.view.header.animator;

import android.graphics.Point;
import android.view.View;

import com.belrarel.client.view.header.HeaderAnimator;

/**
 * Slides the header up with the content until only its minimum height shows, and plays the
 * subclass's AnimatorBuilder along the way: at ratio 0 (not collapsed) the views are as laid out,
 * at ratio 1 (fully collapsed) they reach their targets.
 */
public class HeaderStickyAnimator extends HeaderAnimator {

    protected AnimatorBuilder mAnimatorBuilder;
    private float mBoundedTranslatedRatio;

    @Override
    protected void onAnimatorReady() {
        mAnimatorBuilder = getAnimatorBuilder();
    }

    /**
     * Override to animate views of the header; null animates nothing but the header itself.
     */
    public AnimatorBuilder getAnimatorBuilder() {
        return null;
    }

    @Override
    public void onScroll(int scrolledY) {
        View header = getHeader();
        if (header == null) {
            return;
        }
        float translation = Math.max(scrolledY, getMaxTranslation());
        header.setTranslationY(translation);
        mBoundedTranslatedRatio = getMaxTranslation() == 0 ? 0f
                : clamp(translation / getMaxTranslation(), 0f, 1f);
        if (mAnimatorBuilder != null && mAnimatorBuilder.hasAnimatorBundles()) {
            mAnimatorBuilder.animateOnScroll(mBoundedTranslatedRatio, translation);
        }
    }

    public float getBoundedTranslatedRatio() {
        return mBoundedTranslatedRatio;
    }

    /**
     * Target for a header view that should leave upwards as the header collapses: same x, and
     * just above the top edge of the visible header once it is fully collapsed.
     */
    protected Point getTransY(View view) {
        return new Point(view.getLeft(), -view.getHeight());
    }
}
