/*
 * Animates a view's height open or closed, and can add it to or remove it from a parent while
 * doing so. Odd types (ADD_VIEW, SHOW_VIEW) expand and even types (DEFAULT, REMOVE_VIEW,
 * HIDE_VIEW) collapse. A pre-draw listener registered in the constructor makes the view visible
 * and, for collapsing types, pins its height to 0 once it has been measured. add, remove, show and
 * hide go through canRun, which attaches this animation and lets start() run it.
 * applyTransformation then scales the layout height on each frame, and the end listener sets the
 * final height and detaches the view for REMOVE_VIEW.
 */
package com.belrarel.client.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.belrarel.client.utils.NumberUtil;

public class AnimationWrapper extends Animation {
    public static final int DEFAULT = 0;
    public static final int ADD_VIEW = 1;
    public static final int REMOVE_VIEW = 2;
    public static final int SHOW_VIEW = 3;
    public static final int HIDE_VIEW = 4;

    /**
     * Full measured height of the view, which each frame scales by the interpolated time.
     */
    protected int height;
    /**
     * Duration in milliseconds, applied once in the constructor.
     */
    private int duration = 350;
    private ViewGroup.LayoutParams lp;
    private View parentView;
    protected int aniType = DEFAULT;
    private boolean animating;
    public SizeChangeListener sizeChangeListener;

    public AnimationWrapper(View viewContainer) {
        this(viewContainer, 0);
    }

    public AnimationWrapper(View viewContainer, int type) {
        aniType = type;
        setDuration(duration);

        parentView = viewContainer;
        lp = parentView.getLayoutParams();
        viewContainer.getViewTreeObserver().addOnPreDrawListener(listener);
        setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final height is 0 for collapsing types and WRAP_CONTENT for expanding ones,
                // so the view settles at its natural height instead of the height measured at the
                // start.
                animating = false;
                if (isHide()) {
                    lp.height = 0;
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                parentView.setLayoutParams(lp);

                // parent is only set by remove(), so removal happens only for a run started that
                // way.
                if (aniType == REMOVE_VIEW && parent != null) {
                    parent.removeView(parentView);
                }
            }

        });
    }

    /**
     * DEFAULT is even, so a freshly built wrapper counts as hidden.
     */
    private boolean isHide() {
        return aniType % 2 == 0;
    }

    private ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (AnimationWrapper.this.parentView.getVisibility() != View.VISIBLE) {
                AnimationWrapper.this.parentView.setVisibility(View.VISIBLE);
            }

            // For collapsing types the height is fixed at 0 and the listener is removed only once
            // a real height has been measured. Until then, this keeps running on every pre-draw.
            // Expanding types remove it on the first pre-draw.
            height = parentView.getMeasuredHeight();
            if (aniType % 2 == 1) {
                parentView.getViewTreeObserver().removeOnPreDrawListener(this);
            } else if (height > 0 && lp != null) {
                lp.height = 0;
                parentView.setLayoutParams(lp);
                parentView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            return true;
        }
    };

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // When NumberUtil.compare matches the time against 0, the view is measured again at its
        // current width with unbounded height, so the target height reflects the current content.
        if (NumberUtil.compare(interpolatedTime, 0)) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            parentView.measure(widthSpec, heightSpec);
            height = parentView.getMeasuredHeight();
        }
        if (animating) {
            // Worked example: with height 200 and interpolated time 0.25, an expanding type gets
            // 50 and a collapsing type gets 150. When not animating, the last height is applied
            // again unchanged.
            lp.height = (int) (aniType % 2 == 1 ? (height * interpolatedTime) : (height * (1 - interpolatedTime)));
        }
        parentView.setLayoutParams(lp);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChange(interpolatedTime, lp.height, aniType % 2 == 1);
        }
    }

    private ViewGroup parent;

    public boolean add(ViewGroup parent, int index) {
        if (canRun(ADD_VIEW)) {
            // An index of 0 or less appends at the end, so with three children index 0 adds the
            // view at position 3, not at the front.
            parent.addView(parentView, index <= 0 ? parent.getChildCount() : index);
            // If the view had no layout params when the wrapper was built, they are taken after it
            // has been added to the parent.
            if (lp == null) {
                lp = parentView.getLayoutParams();
            }
            start();
            return true;
        }
        return false;
    }

    public boolean add(ViewGroup parent) {
        return add(parent, -1);
    }

    public boolean remove(ViewGroup parent) {
        if (canRun(REMOVE_VIEW)) {
            this.parent = parent;
            start();
            return true;
        }
        return false;
    }

    public boolean show() {
        if (canRun(SHOW_VIEW)) {
            start();
            return true;
        }
        return false;
    }

    public boolean hide() {
        if (canRun(HIDE_VIEW)) {
            start();
            return true;
        }
        return false;
    }


    private boolean canRun(int type) {
        // A run is allowed only when idle and when the new type has the opposite parity to the
        // current one. From DEFAULT (0), show (3) gives |(0 - 3) % 2| = 1 and runs, while hide (4)
        // gives 0 and is refused; show twice in a row is also refused.
        if (!animating && Math.abs((aniType - type) % 2) == 1) {
            aniType = type;
            // Clears any other animation on the view and attaches this one, so the following
            // start() plays it on that view.
            parentView.clearAnimation();
            parentView.setAnimation(this);
            animating = true;
            return true;
        }
        return false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setOnSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener {
        /**
         * size is the layout height just applied, and show is true for expanding types.
         */
        void onSizeChange(float interpolatedTime, float size, boolean show);
    }
}
