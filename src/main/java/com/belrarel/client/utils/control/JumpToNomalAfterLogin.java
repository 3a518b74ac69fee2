package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

/**
 * @desc 普通登录，登录后不做跳转
 */
public class JumpToNomalAfterLogin extends LoginControlBase {

    /**
     * Every flag without its own control (e.g. 108, 110). Only isLogin goes in the bundle;
     * toActivity decides by the recorded flag what happens after login.
     */
    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isLogin", isLogin);
        it.putExtras(b);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
