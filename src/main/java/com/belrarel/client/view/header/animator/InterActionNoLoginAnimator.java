/*
 * Builds the sticky-header animation for the logged-out header layout. When login_label has a
 * measured width, it calls applyFade with 0 on the touxiang, phone_reset and no_login_setting
 * views. It then moves login_label to a point centered in the bar height and the screen width.
 * Otherwise it returns null.
 */
package com.belrarel.client.view.header.animator;

import android.graphics.Point;
import android.view.View;

import com.belrarel.client.R;

public class InterActionNoLoginAnimator extends HeaderStickyAnimator {
    int InterActionTopBarHeight = 200;
    int screenWidth;

    public InterActionNoLoginAnimator(int interActionTopBarHeight, int screenWidth) {
        InterActionTopBarHeight = interActionTopBarHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    public AnimatorBuilder getAnimatorBuilder() {
        /** 1.login_label **/
        View viewToAnimate = getHeader().findViewById(R.id.login_label);
        AnimatorBuilder animatorBuilder;
        // 如果login_label未测量出宽度，return null
        if (viewToAnimate.getMeasuredWidth() == 0) {
            animatorBuilder = null;
        } else {
            // 2.phone_reset
            View headFlag1 = getHeader().findViewById(R.id.phone_reset);
            // 3.no_login_setting
            View bannerView = getHeader().findViewById(R.id.no_login_setting);

            int transY = (InterActionTopBarHeight / 2) - viewToAnimate.getHeight() / 2;

            Point displaySize = new Point(screenWidth / 2 - viewToAnimate.getMeasuredWidth() / 2, transY);

            View touxiang=getHeader().findViewById(R.id.touxiang);

            animatorBuilder = AnimatorBuilder.create().applyFade(touxiang,0)
                    .applyFade(headFlag1, 0).applyFade(bannerView, 0).applyTranslation(viewToAnimate, displaySize);
        }
        return animatorBuilder;
    }
}
