/*
 * Opens LoginOrRegistActivity from the given activity with a slide-left transition, passing
 * isLogin and flag 100 as extras.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

/**
 * @desc 返回之前的页面
 *
 */
public class BackActivityJumpLogin extends LoginControlBase {


    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        Bundle b = new Bundle();
        // JumpLoginActivityUtil.startToLogin sets isLogin true on this class only for flag 111.
        b.putBoolean("isLogin", isLogin);
        b.putInt("flag", 100);
        it.setFlags(100);
        it.putExtras(b);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
