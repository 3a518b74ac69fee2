/*
 * A ViewPager whose page transformer moves, rotates, scales or fades each page according to its
 * offset from the centre. The effect, fading and outline are chosen through XML attributes. init
 * wires two hooks: a page change listener that records the scroll state, and a transformer that
 * calls animatePage, which first resets the page and then applies the chosen effect. When outlines
 * are on, addView wraps each page in an OutlineContainer, and both hooks set its border alpha, so
 * the border shows while pages move and hides at rest. setObjectForPosition fills a
 * position-to-object map that findViewFromObject uses to find the matching child.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belrarel.client.R;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that animates its pages while they are swiped. The effect comes from the style
 * attribute (the TransitionEffect order), fadeEnabled fades the pages in and out, and
 * outlineEnabled puts each page in an OutlineContainer with an outlineColor border while swiping.
 * Adapters register each page with setObjectForPosition so findViewFromObject can find it again.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * Listed in the order of the style attribute's values.
     */
    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut,
        RotateUp, RotateDown, Accordion
    }

    /**
     * Largest tilt, in degrees, for RotateUp and RotateDown; the page reaches it one full page
     * away from the centre.
     */
    private static final float ROT_MAX = 15.0f;
    /**
     * Change of scale at one full page offset; ZoomIn shrinks the page by this much and ZoomOut
     * grows it by this much.
     */
    private static final float SCALE_MAX = 0.5f;

    private TransitionEffect mEffect = TransitionEffect.Standard;
    private boolean mFadeEnabled = false;
    private boolean mOutlineEnabled = false;
    private int mOutlineColor = Color.WHITE;
    /**
     * Written by the listener in init and read by animatePage to decide whether the outline shows.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * A later call for the same position replaces the object stored before.
     */
    private final Map<Integer, Object> mObjs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
        init();
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JazzyViewPager);
        int effect = ta.getInt(R.styleable.JazzyViewPager_style, 0);
        TransitionEffect[] effects = TransitionEffect.values();
        // An attribute value outside the enum's range falls back to Standard. For example, 2 gives
        // CubeIn and 12 gives Standard.
        mEffect = effect >= 0 && effect < effects.length ? effects[effect] : TransitionEffect.Standard;
        mFadeEnabled = ta.getBoolean(R.styleable.JazzyViewPager_fadeEnabled, false);
        mOutlineEnabled = ta.getBoolean(R.styleable.JazzyViewPager_outlineEnabled, false);
        mOutlineColor = ta.getColor(R.styleable.JazzyViewPager_outlineColor, Color.WHITE);
        ta.recycle();
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    // The outlines go away once the pages rest.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child instanceof OutlineContainer) {
                            ((OutlineContainer) child).setOutlineAlpha(0f);
                        }
                    }
                }
            }
        });
        // Passing true asks ViewPager to draw pages from last to first, so the page on the left is
        // drawn over the page on the right. This order matches the Stack effect, where the
        // incoming page stays underneath.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                animatePage(page, position);
            }
        });
    }

    /**
     * Remembers which page object the adapter created for position.
     */
    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * The child view (an OutlineContainer when outlines are on) holding the object registered for
     * position, or null.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (o == null || adapter == null) {
            return null;
        }
        // Returns the first child that the adapter's isViewFromObject accepts for the stored
        // object.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, o)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The instanceof test stops a page that is already wrapped from being wrapped again.
        if (mOutlineEnabled && !(child instanceof OutlineContainer)) {
            OutlineContainer container = new OutlineContainer(getContext());
            container.setOutlineColor(mOutlineColor);
            // The page fills its container, and the container takes the pager's layout params, so
            // ViewPager lays it out like an unwrapped page.
            container.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            super.addView(container, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * position is the page's offset from the centre: 0 centred, -1 one page to the left, 1 one
     * page to the right.
     */
    private void animatePage(View page, float position) {
        // The transformer runs on every scroll step. Resetting first clears any property this
        // effect does not set, such as the visibility a Flip effect hid on an earlier step.
        resetPage(page);
        // A page a full page or more from the centre keeps the neutral state that resetPage just
        // set.
        if (position <= -1f || position >= 1f) {
            return;
        }
        int width = page.getWidth();
        int height = page.getHeight();
        float offset = Math.abs(position);
        switch (mEffect) {
            case Tablet:
                page.setPivotX(width / 2f);
                page.setPivotY(height / 2f);
                page.setRotationY(30f * position);
                break;
            case CubeIn:
                // The pivot sits on the edge that faces the centred page. At position -0.5 the
                // left page turns 45 degrees about its right edge.
                page.setPivotX(position < 0 ? width : 0);
                page.setPivotY(height / 2f);
                page.setRotationY(-90f * position);
                break;
            case CubeOut:
                page.setPivotX(position < 0 ? width : 0);
                page.setPivotY(height / 2f);
                page.setRotationY(90f * position);
                break;
            case FlipHorizontal:
                // This translation cancels the pager's own scrolling, so both pages flip in place.
                // At position 0.3 the page has turned 54 degrees and shows; at 0.6 it has turned
                // 108 degrees and is hidden, so only the side facing the viewer is seen.
                page.setTranslationX(-width * position);
                page.setRotationY(180f * position);
                page.setVisibility(offset < 0.5f ? View.VISIBLE : View.INVISIBLE);
                break;
            case FlipVertical:
                page.setTranslationX(-width * position);
                page.setRotationX(180f * position);
                page.setVisibility(offset < 0.5f ? View.VISIBLE : View.INVISIBLE);
                break;
            case Stack:
                // The incoming page on the right stays in place under the outgoing one.
                if (position > 0) {
                    page.setTranslationX(-width * position);
                }
                break;
            case ZoomIn:
            case ZoomOut:
                // At offset 0.5, ZoomIn gives scale 0.75 and ZoomOut gives 1.25.
                float scale = mEffect == TransitionEffect.ZoomIn
                        ? 1f - SCALE_MAX * offset : 1f + SCALE_MAX * offset;
                page.setPivotX(width / 2f);
                page.setPivotY(height / 2f);
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            case RotateUp:
                page.setPivotX(width / 2f);
                page.setPivotY(0);
                // The pivot is at the top centre. At position 0.5 the right page is tilted by -7.5
                // degrees; RotateDown uses a bottom pivot and the opposite sign.
                page.setRotation(-ROT_MAX * position);
                break;
            case RotateDown:
                page.setPivotX(width / 2f);
                page.setPivotY(height);
                page.setRotation(ROT_MAX * position);
                break;
            case Accordion:
                // The page folds toward the edge that faces the centre, and its width shrinks to
                // zero at offset 1. For example, offset 0.25 gives scaleX 0.75.
                page.setPivotX(position < 0 ? width : 0);
                page.setScaleX(1f - offset);
                break;
            default:
                break;
        }
        if (mFadeEnabled) {
            // Opacity falls linearly with distance from the centre: offset 0.4 gives alpha 0.6.
            page.setAlpha(1f - offset);
        }
        // At rest the border is hidden. While pages move, the centred page gets a full border and
        // a page half a page away gets 0.75.
        if (page instanceof OutlineContainer) {
            ((OutlineContainer) page).setOutlineAlpha(mScrollState == SCROLL_STATE_IDLE ? 0f : 1f - offset / 2f);
        }
    }

    private void resetPage(View page) {
        page.setTranslationX(0);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setAlpha(1f);
        page.setVisibility(View.VISIBLE);
        // Puts the border back to hidden so it shows only when the code above sets it again.
        if (page instanceof OutlineContainer) {
            ((OutlineContainer) page).setOutlineAlpha(0f);
        }
    }
}
