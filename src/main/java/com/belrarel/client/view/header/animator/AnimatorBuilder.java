package com.belrarel.client.view.header.animator;

import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations a HeaderStickyAnimator plays on header views while the header collapses. Each
 * runs linearly with the collapse ratio (0 to 1).
 */
public class AnimatorBuilder {

    private static final int TRANSLATION = 1;
    private static final int FADE = 2;

    private final List<Bundle> mBundles = new ArrayList<Bundle>();

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    /**
     * Moves the view's top-left corner to finalPoint, in the coordinates of the view's parent (the
     * header for its direct children) as placed before the header moved: the view is held against
     * the header's own movement, so finalPoint is where it shows once the header is collapsed.
     */
    public AnimatorBuilder applyTranslation(View view, Point finalPoint) {
        if (view == null) {
            throw new IllegalArgumentException("applyTranslation: null view");
        }
        mBundles.add(new Bundle(TRANSLATION, view, finalPoint.x - view.getLeft(), finalPoint.y - view.getTop()));
        return this;
    }

    /**
     * Fades the view from fully visible to alpha fade (0 to 1).
     */
    public AnimatorBuilder applyFade(View view, float fade) {
        if (view == null) {
            throw new IllegalArgumentException("applyFade: null view");
        }
        mBundles.add(new Bundle(FADE, view, fade, 0));
        return this;
    }

    public boolean hasAnimatorBundles() {
        return !mBundles.isEmpty();
    }

    /**
     * @param ratio             collapse ratio, 0 to 1
     * @param headerTranslation the header's current translationY (0 or negative)
     */
    void animateOnScroll(float ratio, float headerTranslation) {
        for (Bundle bundle : mBundles) {
            switch (bundle.type) {
                case TRANSLATION:
                    bundle.view.setTranslationX(bundle.x * ratio);
                    bundle.view.setTranslationY(bundle.y * ratio - headerTranslation);
                    break;
                case FADE:
                    bundle.view.setAlpha(1f + (bundle.x - 1f) * ratio);
                    break;
                default:
                    break;
            }
        }
    }

    private static class Bundle {
        final int type;
        final View view;
        /** translation x, or the final alpha of a fade */
        final float x;
        final float y;

        Bundle(int type, View view, float x, float y) {
            this.type = type;
            this.view = view;
            this.x = x;
            this.y = y;
        }
    }
}
