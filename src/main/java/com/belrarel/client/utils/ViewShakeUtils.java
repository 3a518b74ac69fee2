/*
 * Loads the R.anim.shake animation for the given context and starts it on the view; a fresh
 * Animation is loaded on every call.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belrarel.client.R;

/**
 * 震动
 */
public class ViewShakeUtils {
    public static void shake(Context context, View view) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        view.startAnimation(shake);
    }
}
