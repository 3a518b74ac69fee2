package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment plugin's pay screen, which can't be had here: it pays nothing
 * and closes at once with the result extra pay_result = "fail".
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        setResult(RESULT_OK, data);
        finish();
    }
}
