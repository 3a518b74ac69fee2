package com.belrarel.client.view.progressBar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Plain spinner in the middle of the activity's content. Unlike the progress dialogs it does not
 * block the screen: touches outside the spinner still reach the page.
 */
public class ProgressBarImpl implements ProgressBarInterface {

    private View mProgressView;

    public static ProgressBarImpl getProgressBarImpl() {
        return new ProgressBarImpl();
    }

    @Override
    public void showProgressBar(Activity activity) {
        // One spinner per instance, and none on a finishing activity.
        if (mProgressView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        content.addView(progressBar, params);
        mProgressView = progressBar;
    }

    @Override
    public void closeProgressBar() {
        if (mProgressView != null) {
            ViewGroup parent = (ViewGroup) mProgressView.getParent();
            if (parent != null) {
                parent.removeView(mProgressView);
            }
            mProgressView = null;
        }
    }
}
