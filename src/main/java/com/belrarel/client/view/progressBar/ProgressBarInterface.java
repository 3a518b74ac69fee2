package com.belrarel.client.view.progressBar;

import android.app.Activity;

/**
 * A loading indicator laid over an activity's content, handed out by ShowProgressBarFactory. Each
 * implementation shows one indicator at a time and removes it on close.
 */
public interface ProgressBarInterface {

    void showProgressBar(Activity activity);

    void closeProgressBar();
}
