/*
 * Contract for a progress dialog that is shown over an activity, made cancelable, then closed.
 */
package com.belrarel.client.view.dialog;

import android.app.Activity;

    public interface ProgressDialogIml {
        //显示dialog
        void show(Activity activity);

        //设置点击屏幕或物理返回键，dialog是否消失
        void setCancelable(boolean isCancel);

        //关闭dialog
        void close();

    }
