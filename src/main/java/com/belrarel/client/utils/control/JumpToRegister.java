/*
 * Opens LoginOrRegistActivity with isLogin and flag 100 as extras and 100 as the intent flags,
 * sliding left, the same launch as BackActivityJumpLogin.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

/**
 * @desc 注册页面
 *
 */
public class JumpToRegister extends LoginControlBase {

    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        // isLogin stays false, because startToLogin sets it only for flag 111.
        Bundle b = new Bundle();
        b.putBoolean("isLogin", isLogin);
        b.putInt("flag", 100);
        it.setFlags(100);
        it.putExtras(b);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
