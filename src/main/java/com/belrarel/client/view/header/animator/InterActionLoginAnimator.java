/*
 * Builds the sticky-header animation for the logged-in header layout. It looks up the userName,
 * user_level, touxiang, userphone and setting views and passes them to AnimatorBuilder. userName
 * moves to a point centered in the bar and the screen, and the other four get getTransY targets.
 * It returns null until userName has a measured width.
 */
package com.belrarel.client.view.header.animator;

import android.graphics.Point;
import android.view.View;

import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

public class InterActionLoginAnimator extends HeaderStickyAnimator
{
    /**
     * The constructor always replaces this default, and the value sets the vertical target for
     * userName.
     */
    int InterActionTopBarHeight = 200;
    int screenWidth;

    public InterActionLoginAnimator(int InterActionTopBarHeight, int screenWidth)
    {
        this.InterActionTopBarHeight = InterActionTopBarHeight;
        this.screenWidth = screenWidth;
    }
    @Override
    public AnimatorBuilder getAnimatorBuilder() {
        /**1.userName**/
        final  View viewToAnimate = getHeader().findViewById(R.id.userName);
        //如果userName name为空，return null
        AnimatorBuilder animatorBuilder;
        if(viewToAnimate.getMeasuredWidth()==0){
            animatorBuilder=null;
        }else{
            /**2.user_level**/
            final View user_level=getHeader().findViewById(R.id.user_level);
            final View settingView=getHeader().findViewById(R.id.setting);
            /**3.user**/
            final View user=getHeader().findViewById(R.id.userphone);
            /**4.touxiang**/
            final View touxiang=getHeader().findViewById(R.id.touxiang);

            // Centers userName using integer division. With a bar of 200, a view 40 high and 100
            // wide, and a screen of 1080, x = 540 - 50 = 490 and y = 100 - 20 = 80.
            int transY = (InterActionTopBarHeight/2)-viewToAnimate.getHeight()/2;
            XLog.d("global = "+ viewToAnimate.getMeasuredWidth()+"   "+viewToAnimate.getWidth());
            Point displaySize = new Point(screenWidth / 2 - viewToAnimate.getMeasuredWidth()/2, transY);

            animatorBuilder =AnimatorBuilder.create()
                    .applyTranslation(viewToAnimate,displaySize)
                    .applyTranslation(user_level,getTransY(user_level))
                    .applyTranslation(touxiang, getTransY(touxiang))
                    .applyTranslation(user,getTransY(user))
                    .applyTranslation(settingView, getTransY(settingView));
        }
        return animatorBuilder;
    }
}
