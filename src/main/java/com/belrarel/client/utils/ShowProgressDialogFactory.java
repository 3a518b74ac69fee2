/*
 * Wraps one of two progress-dialog implementations, chosen by type from their static getters,
 * behind show, cancelable and close calls. The chosen type is kept, so calling setCancelable or
 * showProgress after closing, or without createDialag, fetches the implementation again for that
 * type.
 */
package com.belrarel.client.utils;

import android.app.Activity;

import com.belrarel.client.view.dialog.ProgressDialogIml;
import com.belrarel.client.view.dialog.SecurityLoadingProgressDialogType;
import com.belrarel.client.view.dialog.XProgressDialogType;

public class ShowProgressDialogFactory {

    public static final int SHOW_NORMAL_PROGRESS = 1;
    public static final int SHOW_SECURITY_PROGRESS = 2;

    private int type = SHOW_NORMAL_PROGRESS;
    private ProgressDialogIml progressDialogIml;

    public ShowProgressDialogFactory createDialag(int showType) {
        this.type = showType;
        // Any other showType is stored but leaves the current implementation in place.
        if (showType == SHOW_NORMAL_PROGRESS) {
            progressDialogIml = XProgressDialogType.getProgressDialogType();
        } else if (showType == SHOW_SECURITY_PROGRESS) {
            progressDialogIml = SecurityLoadingProgressDialogType.getSecurityLoadingProgressDialog();
        }
        return this;
    }

    /**
     * 在创建progressDialog的时候。设置是否支持back返回
     *
     * @param cancelable false 不支持，true 支持
     */
    public ShowProgressDialogFactory setCancelable(boolean cancelable) {
        // Creating on demand lets setCancelable run before showProgress. After closeProgressDialog
        // it applies to a newly fetched implementation.
        if (progressDialogIml == null) {
            createDialag(type);
        }
        progressDialogIml.setCancelable(cancelable);
        return this;
    }

    public void showProgress(Activity mActivity) {
        if (progressDialogIml == null) {
            createDialag(type);
        }
        progressDialogIml.show(mActivity);
    }

    public void closeProgressDialog() {
        if (progressDialogIml != null) {
            progressDialogIml.close();
            progressDialogIml = null;
        }
    }
}
