/*
 * Builds the indicator in code, adds it to the activity's content frame on show, and removes it on
 * close. mProgressView is set only after the box is attached and is cleared on close, so a close
 * with nothing shown does nothing.
 */
package com.belrarel.client.view.progressBar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The newer loading look: a spinner and "加载中..." on a dark rounded box in the middle of the
 * activity's content. The box takes the touches that land on it; the rest of the page stays
 * usable.
 */
public class ProgressBarNewImpl implements ProgressBarInterface {

    private View mProgressView;

    public static ProgressBarNewImpl getProgressBarNewImpl() {
        return new ProgressBarNewImpl();
    }

    @Override
    public void showProgressBar(Activity activity) {
        // A show while mProgressView is set is ignored, so one instance never stacks a second box.
        if (mProgressView != null || activity == null || activity.isFinishing()) {
            return;
        }
        // android.R.id.content is the frame that holds the activity's layout, so the box is laid
        // over it and sized with the FrameLayout params below.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Sizes are dp times density; at density 2, 16 dp gives 32 px of padding and the 8 dp
        // corners 16 px.
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xaa, 0, 0, 0));
        background.setCornerRadius(8 * density);
        box.setBackgroundDrawable(background);
        // Because the box is clickable, it consumes taps on itself so they do not reach the views
        // under it.
        box.setClickable(true);

        ProgressBar progressBar = new ProgressBar(activity);
        box.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        box.addView(text, textParams);

        content.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressView = box;
    }

    @Override
    public void closeProgressBar() {
        if (mProgressView != null) {
            // The box may already be detached, for example if the content was cleared; then only
            // the reference is dropped.
            ViewGroup parent = (ViewGroup) mProgressView.getParent();
            if (parent != null) {
                parent.removeView(mProgressView);
            }
            mProgressView = null;
        }
    }
}
