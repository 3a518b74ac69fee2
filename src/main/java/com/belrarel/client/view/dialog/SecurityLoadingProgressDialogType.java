/*
 * Keeps one lazily built SecurityLoadingProgressDialog per wrapper behind the ProgressDialogIml
 * calls. show creates it on first use, and setCancelable and close act on that same field, so
 * setCancelable needs a prior show. close drops the reference, so the next show builds a fresh
 * dialog.
 */
package com.belrarel.client.view.dialog;

import android.app.Activity;

import com.belrarel.client.view.SecurityLoadingProgressDialog;
import com.gartario.libs.xutil.XLog;

public class SecurityLoadingProgressDialogType implements ProgressDialogIml {
    private SecurityLoadingProgressDialog loadingProgressDialog = null;

    /**
     * Each call returns a new wrapper with its own dialog state, so two callers never share one
     * dialog through this method.
     */
    public static SecurityLoadingProgressDialogType getSecurityLoadingProgressDialog() {
        return new SecurityLoadingProgressDialogType();
    }

    @Override
    public void show(Activity activity) {
        XLog.d("----activity----" + activity);
        SecurityLoadingProgressDialog.Builder customBuilder = new SecurityLoadingProgressDialog.Builder(activity);
        if (loadingProgressDialog == null) {
            loadingProgressDialog = customBuilder.create();
        }

        if (activity.isFinishing() || loadingProgressDialog.isShowing()) {
        } else {
            loadingProgressDialog.show();
        }
    }

    @Override
    public void setCancelable(boolean isSetCancelable) {
        loadingProgressDialog.setCancelable(isSetCancelable);
    }

    @Override
    public void close() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
            loadingProgressDialog = null;
        }
    }
}
