/*
 * Works like the security loading wrapper, around an XProgressDialog. show builds and stores the
 * dialog once, and setCancelable and close use that stored instance. close clears it, so a later
 * show creates a new one.
 */
package com.belrarel.client.view.dialog;

import android.app.Activity;

import com.belrarel.client.view.XProgressDialog;
import com.gartario.libs.xutil.XLog;

public class XProgressDialogType implements ProgressDialogIml {
    private XProgressDialog progressDialog = null;

    public static XProgressDialogType getProgressDialogType() {
        return new XProgressDialogType();
    }

    @Override
    public void show(Activity activity) {

        XProgressDialog.Builder customBuilder = new XProgressDialog.Builder(
                activity);
        if (progressDialog == null) {
            progressDialog = customBuilder.create();
        }
        XLog.d(activity+"   show = "+progressDialog);
        // Skips showing while the activity is finishing or the dialog is already visible, so
        // repeated show calls do nothing while it is up.
        if (activity.isFinishing() || progressDialog.isShowing()) {
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void setCancelable(boolean isSetCancelable) {
        progressDialog.setCancelable(isSetCancelable);
    }

    @Override
    public void close() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
