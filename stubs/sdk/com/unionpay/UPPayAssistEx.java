package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment plugin, which can't be had here. It starts the given pay
 * activity for a result as the plugin does; the stand-in PayActivity answers "fail", so no
 * payment is ever made.
 */
public class UPPayAssistEx {
    private static final int REQUEST_CODE_PAY = 10;

    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivityClass, String spId, String sysProvide,
                                     String tn, String mode) {
        Intent intent = new Intent(activity, payActivityClass);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }
}
