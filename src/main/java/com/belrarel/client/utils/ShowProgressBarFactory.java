/*
 * Holds one progress-bar implementation per factory instance, picked by type from two singleton
 * getters, and shows or closes it. createProgressBar returns this for chaining, e.g. new
 * ShowProgressBarFactory().createProgressBar(NEW_PROGRESS_BAR).showProgressBar(activity).
 */
package com.belrarel.client.utils;

import android.app.Activity;

import com.belrarel.client.view.progressBar.ProgressBarImpl;
import com.belrarel.client.view.progressBar.ProgressBarInterface;
import com.belrarel.client.view.progressBar.ProgressBarNewImpl;

public class ShowProgressBarFactory {

    public static final int NORMAL_PROGRESS_BAR = 1;
    public static final int NEW_PROGRESS_BAR = 2;

    private int mProgressBarType = NORMAL_PROGRESS_BAR;
    private ProgressBarInterface mProgressBarInterface;

    public ShowProgressBarFactory createProgressBar(int type) {
        mProgressBarType = type;
        // A type other than the two constants is still stored but leaves the current
        // implementation unchanged.
        if (type == NORMAL_PROGRESS_BAR) {
            mProgressBarInterface = ProgressBarImpl.getProgressBarImpl();
        } else if (type == NEW_PROGRESS_BAR) {
            mProgressBarInterface = ProgressBarNewImpl.getProgressBarNewImpl();
        }
        return this;
    }

    public void showProgressBar(Activity activity) {
        if (mProgressBarInterface == null) {
            createProgressBar(mProgressBarType);
        }
        mProgressBarInterface.showProgressBar(activity);
    }
    public void closeProgressBar() {
        if (mProgressBarInterface != null) {
            mProgressBarInterface.closeProgressBar();
            // Dropping the reference makes the next showProgressBar fetch the implementation again
            // for the stored type.
            mProgressBarInterface = null;
        }
    }
}
