/*
 * Makes an image twinkle by fading its alpha from 0 to 1 and back forever, each view with a random
 * period from 300 ms up to under 1300 ms. Only the constructors that take attributes, used when
 * inflating XML, build and start the animation. Attaching to a window restarts it and detaching
 * cancels it.
 */
package com.belrarel.client.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StarImageView extends ImageView {

    private ValueAnimator alphaAnim;

    public StarImageView(Context context) {
        super(context);
    }

    public StarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starAnimation();
    }

    public StarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starAnimation();
    }

    private void starAnimation() {
        alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        alphaAnim.setDuration((long) (300 + Math.random() * 1000));
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a cancel isStarted is false, so reattaching starts the animation again.
        if (alphaAnim != null && !alphaAnim.isStarted()) {
            alphaAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (alphaAnim != null) {
            alphaAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

}
