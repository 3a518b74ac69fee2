package com.ucfpay.plugin.certification.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the UCF (先锋支付) payment plugin, which can't be had here. It pays nothing: the
 * receiver gets the failure code -2.
 */
public class UcfpayInterface {
    private static final int RESULT_FAIL = -2;

    private UcfpayInterface() {
    }

    public static void gotoPay(Activity activity, Bundle params, ResultReceiver receiver) {
        receiver.send(RESULT_FAIL, null);
    }
}
